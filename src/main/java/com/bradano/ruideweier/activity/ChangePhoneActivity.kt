/*
 * Screen where the user enters a phone number and a verification code to bind that number to the
 * account. init reads the extras to pick the button label and title, then routes clicks to
 * onClick. A confirm click checks the inputs locally and then calls loadData, which sends the
 * stored token and the number to bindMobile. On success the screen closes and an "update_info"
 * event is sent. getVerificationCode asks the server to send a code to the number and starts the
 * resend countdown.
 */
package com.bradano.ruideweier.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.getMobileCodeBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.common.base.BaseActivity
import com.bradano.common.utils.EventBusUtil
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.ToastUtil
import com.bradano.common.utils.bean.Event
import com.bradano.ruideweier.R
import com.bradano.ruideweier.uitls.CountdownUtils

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_change_phone.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangePhoneActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set from the "PhoneActivityTag" extra; only "0" and "1" change the button label.
     */
    var PhoneActivityTag = ""
    var oldCode:String =""
    private var mCheckCode: String? = null

    override fun setLayout(): Int {
        return R.layout.activity_change_phone
    }


    override fun init() {
        loadAagin()
        // The activity must be started with extras, otherwise this non-null assertion throws
        // before any view is wired.
        bundle = intent.extras!!
        if (!TextUtils.isEmpty(bundle.getString("PhoneActivityTag"))) {
            PhoneActivityTag = bundle.getString("PhoneActivityTag")!!
            // For any other tag value the button keeps the label from the layout.
            when (PhoneActivityTag) {
                "0" -> {
                    btn_confirm.text = getString(R.string.txt_bind_)
                }
                "1" -> {
                    btn_confirm.text = getString(R.string.get_verification)
                }
            }
        }
        if (!TextUtils.isEmpty(bundle.getString("Title"))) {
            var title = bundle.getString("Title")
            tv_title.text = title
        }
        btn_confirm.setOnClickListener(this)
        tv_get_verification_code.setOnClickListener(this)
        vv.setOnClickListener(this)
    }
    /**
     * Called only from the confirm branch of onClick, after that branch has checked the phone and
     * code fields and the code against vv.
     */
    override fun loadData() {
        var phone: String =et_phone.text.toString().trim()
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, getString(R.string.et_phone_hit))
            return
        }
        // If no token is stored, this returns without a toast, so the click appears to do nothing.
        var token = ShareUtil(activity).GetContent("xxToken")
        if (TextUtils.isEmpty(token)) {
            return
        }
        var code: String =et_verification_code.text.toString().trim()
        // The code must be non-empty, yet only the token and the mobile number go into the request
        // map.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(this, getString(R.string.et_code_hit_))
            return
        }
        // The TreeMap keeps the keys sorted before Constant.putAddConstantParams returns the map
        // that is actually sent.
        var mapParams = TreeMap<String, String>()
        mapParams.put("xxToken", token)
            mapParams.put("mobile", phone)
            onDialogStart()
            var mNewMapParams = Constant.putAddConstantParams(mapParams)
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java).bindMobile(mNewMapParams)
                .enqueue(object : Callback<com.bradano.RetrofitHttpApi.bean.bindMobileBean> {

                    override fun onResponse(
                        call: Call<com.bradano.RetrofitHttpApi.bean.bindMobileBean>,
                        response: Response<com.bradano.RetrofitHttpApi.bean.bindMobileBean>
                    ) {
                        // The dialog is dismissed before the body is read, so it closes even when
                        // parsing throws.
                        onDialogEnd()
                        try {
                            // A null body makes the assertion throw, and the empty catch swallows
                            // it, so no message is shown.
                            if (response.body()!!.code ==1) {
                                ToastUtil.showToast(activity, response.body()!!.msg)
                                // The event is posted 100 ms later on the main thread, so it fires
                                // after finish() has been called on this screen.
                                Handler().postDelayed(Runnable {
                                    EventBusUtil.sendEvent(Event("update_info", "0"))
                                }, 100)
                                finish()
                            } else {
                                ToastUtil.showToast(activity, response.body()!!.msg)
                            }
                        } catch (e: Exception) {
                        }
                    }

                    // On a network failure only the dialog is closed, and the user gets no
                    // message.
                    override fun onFailure(call: Call<com.bradano.RetrofitHttpApi.bean.bindMobileBean>, t: Throwable) {
                        onDialogEnd()

                    }
                })

    }
    override fun setTopTitle(): String {

         return ""
     }
    override fun setOnLoadingAgainClickListener(): BaseActivity.OnLoadingAgainClickListener {

         return loadingAgainListener
     }
    /**
     * The intent and bundle created here are not used by any branch.
     */
    override fun onClick(view: View) {
        var intent: Intent = Intent()
        var bundle: Bundle = Bundle()
        when (view.id) {
            R.id.btn_confirm -> {
                var phone: String =et_phone.text.toString().trim()
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast(this, getString(R.string.et_phone_hit))
                    return
                }
                try {
                    var code: String =et_verification_code.text.toString().trim()
                    if (TextUtils.isEmpty(code)) {
                        ToastUtil.showToast(this, getString(R.string.et_code_hit_))
                        return
                    }

                    // This compares the untrimmed entry with vv.text, so a trailing space makes a
                    // code fail here even though it passed the trimmed emptiness check.
                    if (et_verification_code.text.toString()!=vv.text){
                        ToastUtil.showToast(this, "请输入正确验证码")
                        return
                    }
                } catch (e: Exception) {
                }

                loadData()
            }
            // Clicking vv calls its reset and leaves the fields as they are.
            R.id.vv -> {
                vv.reset()
            }

        }
    }

    /**
     * Same input checks and parameter building as loadData, but it calls getMobileCode instead of
     * bindMobile.
     */
    private fun getVerificationCode() {
        var phone: String =et_phone.text.toString().trim()
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, getString(R.string.et_phone_hit))
            return
        }
        var token = ShareUtil(activity).GetContent("xxToken")
        if (TextUtils.isEmpty(token)) {
            return
        }
        var mapParams = TreeMap<String, String>()
        mapParams.put("xxToken", token)
        mapParams.put("mobile", phone)
        onDialogStart()
        var mNewMapParams = Constant.putAddConstantParams(mapParams)
        RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java).getMobileCode(mNewMapParams).enqueue(object : Callback<getMobileCodeBean> {

            override fun onResponse(call: Call<getMobileCodeBean>, response: Response<getMobileCodeBean>) {
                onDialogEnd()
                try {
                    if (response.body()!!.code ==1) {
                        // The countdown on the resend label starts only when the server returns
                        // code 1. On failure only the server message is shown.
                        CountdownUtils(tv_get_verification_code).startCountdown()
                        ToastUtil.showToast(this@ChangePhoneActivity, response.body()!!.msg)
                    } else {
                        ToastUtil.showToast(this@ChangePhoneActivity, response.body()!!.msg)
                    }
                } catch (e: Exception) {
                }
            }

            // A transport failure only dismisses the dialog and does not start the countdown.
            override fun onFailure(call: Call<getMobileCodeBean>, t: Throwable) {
                onDialogEnd()

            }
        })

    }
}
