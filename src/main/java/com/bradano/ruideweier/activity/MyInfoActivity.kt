/*
 * Fetches the signed-in user's profile with the stored token, fills the rows, keeps the user for
 * onClick and copies a few fields into ShareUtil for other screens. onClick hands each row's
 * current value to the edit screen, and an "update_info" event refetches so saved edits show up.
 */
package com.bradano.ruideweier.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.MyInfoBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.common.base.BaseActivity
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.bean.Event
import com.bradano.ruideweier.R
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.activity_my_info.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

/**
 * 个人资料：每一行打开 EditInfoActivity（ed_tag + 当前值），手机号一行打开 ChangePhoneActivity
 */
class MyInfoActivity : BaseActivity(), View.OnClickListener {
    /**
     * Null until a successful response; until then every edit row opens with empty content.
     */
    private var user: MyInfoBean.DataBean.UserBean? = null

    override fun setLayout(): Int {
        return R.layout.activity_my_info
    }

    override fun setTopTitle(): String {
        return getString(R.string.txt_my_info)
    }

    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    override fun init() {
        loadAagin()
        ll_name.setOnClickListener(this)
        ll_email.setOnClickListener(this)
        ll_pwd.setOnClickListener(this)
        ll_idcard.setOnClickListener(this)
        ll_mobile.setOnClickListener(this)
        loadData()
    }

    override fun loadData() {
        val token = ShareUtil(activity).GetContent("xxToken")
        // Without a token nothing is requested and the rows keep the layout's text.
        if (TextUtils.isEmpty(token)) return
        val params = TreeMap<String, String>()
        params["xxToken"] = token
        RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
            .getMyInformation(Constant.putAddConstantParams(params))
            .enqueue(object : Callback<MyInfoBean> {
                override fun onResponse(call: Call<MyInfoBean>, response: Response<MyInfoBean>) {
                    val u = response.body()?.data?.user
                    // Needs code 1 and a user, and stops once the activity is finishing so no
                    // views are touched after it goes away.
                    if (response.body()?.code != 1 || u == null || isFinishing) return
                    user = u
                    // Empty values are not stored, so an earlier value stays;
                    // "perfect_information" is what the unlock flow compares with "1".
                    for ((key, value) in listOf("perfect_information" to u.perfect_information, "name" to u.name, "idcard" to u.idcard))
                        if (!TextUtils.isEmpty(value)) ShareUtil(activity).SetContent(key, value)
                    tv_name.text = u.name
                    tv_email.text = u.email
                    tv_idcard.text = u.idcard
                    tv_mobile.text = u.mobile
                    tv_number.text = u.unique_number
                    if (!TextUtils.isEmpty(u.avatar)) Glide.with(activity).load(u.avatar).into(iv_avatar)
                }

                // A failed request leaves the screen as it was, with no message.
                override fun onFailure(call: Call<MyInfoBean>, t: Throwable) {}
            })
    }

    override fun onClick(v: View) {
        val intent = Intent()
        when (v.id) {
            R.id.ll_name -> edit(intent, "et_nickname", user?.name)
            R.id.ll_email -> edit(intent, "et_mailbox", user?.email)
            // The password row never pre-fills a value.
            R.id.ll_pwd -> edit(intent, "et_pwd", "")
            R.id.ll_idcard -> edit(intent, "et_autograph", user?.idcard)
            R.id.ll_mobile -> {
                // No mobile number opens ChangePhoneActivity in bind mode "0", otherwise in change
                // mode "1", each with its own title.
                val bind = TextUtils.isEmpty(user?.mobile)
                intent.setClass(activity, ChangePhoneActivity::class.java)
                intent.putExtra("PhoneActivityTag", if (bind) "0" else "1")
                intent.putExtra("Title", getString(if (bind) R.string.txt_bind_phone else R.string.txt_change_phone))
            }
            else -> return
        }
        // Reached only for the five rows; any other id returned above.
        startActivity(intent)
    }

    /**
     * Only fills the intent; onClick starts it. A null value is sent as an empty string.
     */
    private fun edit(intent: Intent, tag: String, content: String?) {
        intent.setClass(activity, EditInfoActivity::class.java)
        intent.putExtra("ed_tag", tag)
        intent.putExtra("ed_content", content ?: "")
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any?>?) {
        // The event's data is ignored; any "update_info" refetches the whole profile.
        if (event?.scode == "update_info") loadData()
    }
}
