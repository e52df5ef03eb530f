/*
 * Shows a two-page wallet screen: a ViewPager holds two MyWalletFragment pages built with
 * different log_type arguments, and a tab strip follows it through the page-change listener and
 * the header click handler. init first shows any balance stored under "balance", then loadMyData
 * asks the server for the user's information using the stored xxToken. It writes the returned
 * non-empty user fields back through ShareUtil and puts the fresh balance on screen. An
 * "update_info" event runs loadData and then loadMyData again, so the shown balance can change
 * while the screen is open.
 */
package com.bradano.ruideweier.activity

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.View

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MyInfoBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.common.adapter.ViewPagerAdapter
import com.bradano.common.base.BaseFragment
import com.bradano.common.base.NoTitleBaseActivity
import com.bradano.common.utils.Dtab
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.bean.Event
import com.bradano.ruideweier.R
import com.bradano.ruideweier.fragment.MyWalletFragment

import java.util.ArrayList
import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_my_wallet.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyWalletActivity : NoTitleBaseActivity(), View.OnClickListener {
    internal lateinit var tab: Dtab
    /**
     * Page order in this list is the order the adapter and the tab indices use: index 0 is the
     * first fragment added, index 1 the second.
     */
    internal var fragmentList: MutableList<BaseFragment> = ArrayList()
    internal lateinit var viewPagerAdapter: ViewPagerAdapter
    override fun init() {
        layout_never_use.setOnClickListener(this)
        layout_already_use.setOnClickListener(this)
        // The first page gets log_type "2" and sits at index 0, which layout_never_use selects;
        // the second gets "1" at index 1, which layout_already_use selects.
        val myWalletFragment = MyWalletFragment()
        val bundle = Bundle()
        bundle.putString("log_type", "2")
        myWalletFragment.arguments = bundle
        fragmentList.add(myWalletFragment)
        val fragment = MyWalletFragment()
        val bundle2 = Bundle()
        bundle2.putString("log_type", "1")
        fragment.arguments = bundle2
        fragmentList.add(fragment)
        iv_back.setOnClickListener {
            finish()
        }
        viewPagerAdapter = ViewPagerAdapter(fragmentList, supportFragmentManager)
        quans_pager!!.adapter = viewPagerAdapter
        // The listener is registered before tab is assigned, and onPageSelected reads tab, so no
        // page selection may fire before the Dtab chain below completes.
        quans_pager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                tab.changeTab(position)
            }

        })
        // The strip is set up for two tabs across the full screen width, bound to quans_pager, and
        // starts on tab 0, matching the pager's first page.
        tab = Dtab.init(vline)
                .setTab1_WidthAndNum(resources.displayMetrics.widthPixels, 2)
                .setTab2_Indicator(quans_pager, ContextCompat.getColor(this, R.color.blue_2C), 0.2)
                .setTab3_TextViews(*arrayOf(tv_neverUser, tv_alreadyUser))
                .setTab4_TextColor(-13421773, ContextCompat.getColor(this, R.color.blue_2C))
                .changeTab(0)
        // The stored balance fills the text right away, so the screen is not blank while the
        // request is in flight; a null or empty stored value leaves the layout's text as it is.
        val cachedBalance = ShareUtil(activity).GetContent("balance")
        if (!TextUtils.isEmpty(cachedBalance)) {
            tv_user_autograph.text = cachedBalance
        }
        loadMyData()
    }

    /**
     * Runs asynchronously: it returns as soon as the call is queued, and the balance text changes
     * only later, inside onResponse.
     */
    fun loadMyData() {
        val xxToken = ShareUtil(activity).GetContent("xxToken")
        // With no stored token no request is made, and the screen keeps showing whatever init set
        // from the stored balance.
        if (TextUtils.isEmpty(xxToken)) return
        // A TreeMap keeps parameter keys sorted, so putAddConstantParams receives them in a fixed
        // key order on every call.
        val treeMap = TreeMap<String, String>()
        treeMap["xxToken"] = xxToken
        val addConstantParams = Constant.putAddConstantParams(treeMap)
        RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java).getMyInformation(addConstantParams).enqueue(
                object : Callback<MyInfoBean> {
                    override fun onResponse(
                            call: Call<MyInfoBean>,
                            response: Response<MyInfoBean>
                    ) {
                        // A missing body on a non-success HTTP reply or a null data throws and
                        // lands in the catch below; a null or empty user field is only skipped.
                        try {
                            // Only code 1 is acted on; any other code returns silently and leaves
                            // both the stored values and the screen unchanged.
                            if (response.body()!!.code == 1) {
                                val shareUtil = ShareUtil(activity)
                                if (response.body()!!.data!!.user != null) {
                                    // Each field is written only when non-empty, so an empty or
                                    // missing value from the server keeps the value stored earlier
                                    // instead of erasing it.
                                    if (!TextUtils.isEmpty(response.body()!!.data!!.user.perfect_information)) {
                                        shareUtil.SetContent(
                                            "perfect_information",
                                            response.body()!!.data!!.user.perfect_information!!
                                        )
                                    }
                                    if (!TextUtils.isEmpty(response.body()!!.data!!.user.name_can_update)) {
                                        shareUtil.SetContent(
                                            "name_can_update",
                                            response.body()!!.data!!.user.name_can_update!!
                                        )
                                    }
                                    if (!TextUtils.isEmpty(response.body()!!.data!!.user.name)) {
                                        shareUtil.SetContent(
                                            "name",
                                            response.body()!!.data!!.user.name!!
                                        )
                                    }
                                    if (!TextUtils.isEmpty(response.body()!!.data!!.user.avatar)) {
                                        shareUtil.SetContent(
                                            "avatar",
                                            response.body()!!.data!!.user.avatar!!
                                        )
                                    }
                                    if (!TextUtils.isEmpty(response.body()!!.data!!.user.balance)) {
                                        shareUtil.SetContent(
                                            "balance",
                                            response.body()!!.data!!.user.balance!!
                                        )
                                    }
                                    if (!TextUtils.isEmpty(response.body()!!.data!!.user.email)) {
                                        shareUtil.SetContent(
                                            "email",
                                            response.body()!!.data!!.user.email!!
                                        )
                                    }
                                    // Unlike the neighbouring fields, idcard is passed without a
                                    // non-null assertion.
                                    if (!TextUtils.isEmpty(response.body()!!.data!!.user.idcard)) {
                                        shareUtil.SetContent(
                                            "idcard",
                                            response.body()!!.data!!.user.idcard
                                        )
                                    }
                                    if (!TextUtils.isEmpty(response.body()!!.data!!.user.mobile)) {
                                        shareUtil.SetContent(
                                            "mobile",
                                            response.body()!!.data!!.user.mobile!!
                                        )
                                    }
                                    // Besides storing the balance, this branch is the only place
                                    // the response changes the UI; for example, a non-empty
                                    // balance of "12.50" replaces the cached text, while an empty
                                    // one leaves the cached balance shown.
                                    if (!TextUtils.isEmpty(response.body()!!.data!!.user.balance)) {
                                        shareUtil.SetContent(
                                            "balance",
                                            response.body()!!.data!!.user.balance!!
                                        )
                                        tv_user_autograph.text =
                                            response.body()!!.data!!.user.balance!!

                                    }
                                    if (!TextUtils.isEmpty(response.body()!!.data!!.user.unique_number)) {
                                        shareUtil.SetContent(
                                            "unique_number",
                                            response.body()!!.data!!.user.unique_number!!
                                        )
                                    }

                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // A network failure is ignored: nothing is stored and the cached balance stays
                    // on screen.
                    override fun onFailure(call: Call<MyInfoBean>, t: Throwable) {

                    }

                })
    }


    /**
     * The layout returned here must contain every view the synthetic imports reach, such as
     * quans_pager, vline and tv_user_autograph.
     */
    override fun setLayout(): Int {
        return R.layout.activity_my_wallet
    }

    /**
     * Empty here, so the "update_info" event's call to it does nothing; the refresh comes from
     * loadMyData alone.
     */
    override fun loadData() {

    }

    /**
     * A header click moves the tab strip and the pager together; setting currentItem also fires
     * onPageSelected, which calls changeTab a second time with the same index.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.layout_never_use -> {
                tab.changeTab(0)
                quans_pager!!.currentItem = 0

            }
            R.id.layout_already_use -> {
                tab.changeTab(1)
                quans_pager!!.currentItem = 1
            }
        }
    }

    /**
     * Events are delivered on the main thread, so the network refresh it starts and the later text
     * update stay off any posting background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        if (event != null) {
            // Only scode "update_info" acts; a null event or any other code is ignored.
            when (event.scode) {
                "update_info" -> {
                    loadData()
                    loadMyData()
                }
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

}
