/*
 * Shows the payment-success screen from activity_pay_success. init runs loadAagin, then initView
 * and loadData, both of which have empty bodies here. isRegisterEventBus returns true, and
 * onEventReceived is an EventBus subscriber on the main thread that calls loadData again when an
 * "update_info" event arrives.
 */
package com.bradano.ruideweier.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.view.View
import com.bradano.common.base.BaseActivity
import com.bradano.common.utils.bean.Event
import com.bradano.ruideweier.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PaySuccessActivity : BaseActivity(), View.OnClickListener {
    private var CacheSize = ""

    override fun init() {
        loadAagin()
        initView()
        loadData()
    }

    fun initView() {}
    override fun setLayout(): Int {
        return R.layout.activity_pay_success
    }

    override fun setTopTitle(): String {
        return ""
    }

    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onClick(v: View?) {
        val intent = Intent()
        val bundle = Bundle()
        when (v!!.id) {
            else -> {
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        // Null events and null scodes are skipped before comparing, and an event with scode
        // "logout" does nothing, so only "update_info" reaches loadData.
        if (event != null && event.scode != null) {
            if (event.scode == "update_info") {
                loadData()
            }
        }
    }

    override fun loadData() {}

    companion object {
    }
}
