/*
 * Runs a WeChat login screen: one login button plus privacy text whose two tappable ranges open
 * the user agreement and the privacy policy in UrlArticleWebActivity. Tapping login starts WeChat
 * authorization and registers a listener on WXEntryActivity. The returned code is traded for an
 * access token and openid, and then for the user's profile. requestAuthorization sends name,
 * avatar and openid to the app's server. When the server replies with code 1, the token and avatar
 * are stored through ShareUtil, an update_info event is posted, and loadMyData caches the profile
 * and finishes the screen. A second route through UMShareAPI (getWeChatInformation, authListener
 * and onActivityResult) reaches the same requestAuthorization call.
 */
package com.bradano.ruideweier.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.AuthorizationBean
import com.bradano.RetrofitHttpApi.bean.MyInfoBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.common.base.BaseActivity
import com.bradano.common.utils.EventBusUtil
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.ToastUtil
import com.bradano.common.utils.bean.Event
import com.bradano.ruideweier.R
import com.bradano.ruideweier.uitls.tripartite_login.OkHttpUtils
import com.bradano.ruideweier.uitls.tripartite_login.WXLogin
import com.bradano.ruideweier.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import java.util.TreeMap

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Layout, title and reload hooks are supplied to BaseActivity, and the activity itself serves as
 * the click listener for the login button.
 */
class LoginActivity : BaseActivity(), View.OnClickListener {
    override fun setLayout(): Int {
        return R.layout.activity_login
    }

    override fun setTopTitle(): String {
        return ""
    }

    /**
     * Nothing is fetched on entry; requests begin from the login flow.
     */
    override fun loadData() {

    }

    /**
     * loadAagin from BaseActivity runs first, then the button is wired and the privacy text is
     * built with its two link ranges.
     */
    override fun init() {
        loadAagin()
        findViewById<Button>(R.id.btn_login).setOnClickListener(this)
        val builder = SpannableStringBuilder()
        val privacyText = getString(R.string.text_privacy_agreement)
        builder.append(privacyText)
        // Both click spans draw in the paint's link color with the underline removed and differ
        // only in which article they open.
        val clickSpan0 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                clickAgreement()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ds.linkColor//设置颜色
                ds.isUnderlineText = false //去掉下划线
            }
        }
        val clickSpan2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                clickPolicy()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ds.linkColor//设置颜色
                ds.isUnderlineText = false //去掉下划线
            }
        }
        // The offsets are character positions in text_privacy_agreement, end exclusive: 9 to 14
        // opens the user agreement and 16 to 21 the privacy policy. If the string's wording or a
        // translation changes length, the links land on the wrong characters, and offsets beyond
        // its length make setSpan throw.
        builder.setSpan(clickSpan0, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(clickSpan2, 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Fixed blue color spans cover exactly the same two ranges as the click spans, so those
        // ranges must be changed together.
        val span0 = ForegroundColorSpan(Color.parseColor("#0000FF"))
        val span2 = ForegroundColorSpan(Color.parseColor("#0000FF"))
        builder.setSpan(span0, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(span2, 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod is what routes taps to ClickableSpan.onClick; without it the ranges
        // are drawn but cannot be tapped.
        findViewById<TextView>(R.id.tv_login_register).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tv_login_register).setText(builder)
    }

    /**
     * 用户协议
     */
    private fun clickAgreement() {
        // The two article launchers differ only in ArticleId and in the string resource used for
        // both Title and ArticleType; the empty Bundle is passed under data.
        val bundle = Bundle()
        val uiIntent = Intent()
        uiIntent.setClass(activity, UrlArticleWebActivity::class.java)
        uiIntent.putExtra("ArticleId", "")
        uiIntent.putExtra("Title", getString(R.string.userAgreement))
        uiIntent.putExtra("ArticleType", getString(R.string.userAgreement))
        uiIntent.putExtra("data", bundle)
        startActivity(uiIntent)
    }

    /**
     * 隐私政策
     */
    private fun clickPolicy() {
        val bundle = Bundle()
        val uiIntent = Intent()
        uiIntent.setClass(activity, UrlArticleWebActivity::class.java)
        uiIntent.putExtra("ArticleId", "6")
        uiIntent.putExtra("Title", getString(R.string.privacy_policy))
        uiIntent.putExtra("ArticleType", getString(R.string.privacy_policy))
        uiIntent.putExtra("data", bundle)
        startActivity(uiIntent)
    }

    /**
     * Only btn_login is handled. The WeChat result listener is registered right after the
     * authorization request is sent, and WXEntryActivity calls it back when WeChat returns to the
     * app.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_login -> {
                val wxLogin = WXLogin(this)
                wxLogin.wxLogin()
                //微信登录回调
                WXEntryActivity.setWxResListener(object : WXEntryActivity.WxOnResponseListener {
                    override fun onSuccess(baseResp: BaseResp) {
                        //如果用户同意，获取code
                        val sendAuthResp = baseResp as SendAuth.Resp
                        val code = sendAuthResp.code
                        //获取accessToken
                        getAccessToken(code, activity)
                    }

                    override fun onFail(baseResp: BaseResp) {

                    }
                })
            }
        }
    }

    /**
     * An existing WeChat authorization held by UMShareAPI is deleted first, and platform info is
     * requested only once the deletion completes; otherwise the info is requested right away. Both
     * routes report to authListener. If the deletion fails or is cancelled, the flow stops without
     * a message, and any exception thrown here is caught and dropped.
     */
    private fun getWeChatInformation() {
        try {
            if (UMShareAPI.get(this).isAuthorize(this, SHARE_MEDIA.WEIXIN)) {
                UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
                    override fun onStart(share_media: SHARE_MEDIA?) {}
                    override fun onComplete(share_media: SHARE_MEDIA?, i: Int, map: Map<String, String>?) {
                        UMShareAPI.get(this@LoginActivity).getPlatformInfo(this@LoginActivity, SHARE_MEDIA.WEIXIN, authListener)
                    }

                    override fun onError(share_media: SHARE_MEDIA?, i: Int, throwable: Throwable?) {}
                    override fun onCancel(share_media: SHARE_MEDIA, i: Int) {}
                })
            } else {
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener)
            }
        } catch (e: Exception) {
        }
    }

    // 第三方登录
    private val authListener = object : UMAuthListener {
        // The loading dialog opens here; onError and onCancel close it, while after onComplete it
        // is closed by loadMyData's response.
        override fun onStart(platform: SHARE_MEDIA) {
            onDialogStart()
        }

        // All four keys must be present, or the !! throws inside the callback. The values are
        // passed in the order name, avatar, openid, unionid.
        override fun onComplete(platform: SHARE_MEDIA, i: Int, data: Map<String, String>) {
            //获取成功
            val name = data["name"]!!
            val head_img = data["iconurl"]!!
            val openid = data["openid"]!!
            val unionid = data["unionid"]!!
            requestAuthorization(name, head_img, openid, unionid)
        }

        // The retry toast appears only when the throwable carries a message, but the dialog closes
        // in both cases.
        override fun onError(platform: SHARE_MEDIA, i: Int, throwable: Throwable) {
            if (throwable.message != null) {
                ToastUtil.showToast(
                    this@LoginActivity,
                    getString(R.string.txt_please_try_again)
                )
            }
            onDialogEnd()

        }

        override fun onCancel(platform: SHARE_MEDIA, i: Int) {
            ToastUtil.showToast(
                this@LoginActivity,
                getString(R.string.txt_authorization_cancelled)
            )
            onDialogEnd()

        }
    }

    /**
     * No request is made when openid is empty. Name and avatar are added only when non-empty, and
     * unionid is accepted but never put into params. TreeMap keeps keys sorted, and the shared
     * constant parameters are merged in, with the result cast back to TreeMap.
     */
    fun requestAuthorization(
        name: String, head_img: String,
        openid: String, unionid: String
    ) {
        val retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        var params = java.util.TreeMap<String, String>()
        if (!TextUtils.isEmpty(openid)) {
            if (!TextUtils.isEmpty(name)) {
                params.put("name", name)
            }
            if (!TextUtils.isEmpty(head_img)) {
                params.put("login_avatar", head_img)
            }
            params.put("openid", openid)
            params = Constant.putAddConstantParams(params) as TreeMap<String, String>
            retrofitHttpService.getAuthorization(params)
                .enqueue(object : Callback<AuthorizationBean> {
                    override fun onResponse(
                        call: Call<AuthorizationBean>,
                        response: Response<AuthorizationBean>
                    ) {
                        try {
                            // With code 1, a non-empty token is kept in Constant.token and saved
                            // under xxToken, which loadMyData reads next. Any other code shows the
                            // server's msg. A null body or data throws inside the try and is
                            // silently caught.
                            if (response.body()!!.code == 1) {
                                if (!TextUtils.isEmpty(response.body()!!.data!!.token)) {
                                    Constant.token = response.body()!!.data!!.token
                                    val shareUtil = ShareUtil(activity)
                                    shareUtil.SetContent("xxToken", response.body()!!.data!!.token)
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data!!.avatar)) {
                                    val shareUtil = ShareUtil(activity)
                                    shareUtil.SetContent("avatar", response.body()!!.data!!.avatar)
                                }
                                // The update_info event with value 0 is posted before loadMyData
                                // has stored any profile fields.
                                EventBusUtil.sendEvent(Event("update_info", "0"))
                                loadMyData()
                            } else {
                                ToastUtil.showToast(activity, response.body()!!.msg)
                            }
                        } catch (e: Exception) {
                        }
                    }

                    override fun onFailure(call: Call<AuthorizationBean>, throwable: Throwable) {

                    }
                })
        }
    }

    /**
     * super runs first so BaseActivity still sees the result; the result is then forwarded to
     * UMShareAPI so that its authorization can complete and call the listener it was given.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this@LoginActivity).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Returns loadingAgainListener as the handler for BaseActivity's reload action.
     */
    override fun setOnLoadingAgainClickListener(): BaseActivity.OnLoadingAgainClickListener {
        return loadingAgainListener
    }
    /**
     * Reads the token stored by requestAuthorization and returns without any request when it is
     * empty. The token is sent as the xxToken parameter together with the shared constant
     * parameters.
     */
    fun loadMyData(){
        val sharedUtil = ShareUtil(activity)
        val token = sharedUtil.GetContent("xxToken")
        if (TextUtils.isEmpty(token)) {
            return
        }
        var params = java.util.TreeMap<String, String>()
        params["xxToken"] = token
        params = Constant.putAddConstantParams(params) as TreeMap<String, String>
        val retrofitHttpService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        retrofitHttpService.getMyInformation(params)
            .enqueue(object : Callback<MyInfoBean> {
                override fun onResponse(
                    call: Call<MyInfoBean>,
                    response: Response<MyInfoBean>
                ) {
                   try{
                       // The dialog closes as soon as any response arrives, before the body is
                       // checked.
                       onDialogEnd()
                       if (response.body()!!.code == 1) {
                           val sharedUtil = ShareUtil(activity)
                           // Each profile field is written only when non-empty, so a blank value
                           // from the server keeps whatever was stored under that key before. The
                           // screen finishes only when code is 1 and user is non-null.
                           if (response.body()!!.data!!.user != null) {
                               if (!TextUtils.isEmpty(response.body()!!.data!!.user!!.perfect_information))
                                   sharedUtil.SetContent(
                                       "perfect_information",
                                       response.body()!!.data!!.user!!.perfect_information!!
                                   )
                               if (!TextUtils.isEmpty(response.body()!!.data!!.user!!.name_can_update))
                                   sharedUtil.SetContent(
                                       "name_can_update",
                                       response.body()!!.data!!.user!!.name_can_update!!
                                   )
                               if (!TextUtils.isEmpty(response.body()!!.data!!.user!!.name))
                                   sharedUtil.SetContent(
                                       "name",
                                       response.body()!!.data!!.user!!.name!!
                                   )
                               if (!TextUtils.isEmpty(response.body()!!.data!!.user!!.avatar))
                                   sharedUtil.SetContent(
                                       "avatar",
                                       response.body()!!.data!!.user!!.avatar!!
                                   )
                               if (!TextUtils.isEmpty(response.body()!!.data!!.user!!.balance))
                                   sharedUtil.SetContent(
                                       "balance",
                                       response.body()!!.data!!.user!!.balance!!
                                   )
                               if (!TextUtils.isEmpty(response.body()!!.data!!.user!!.email))
                                   sharedUtil.SetContent(
                                       "email",
                                       response.body()!!.data!!.user!!.email!!
                                   )
                               if (!TextUtils.isEmpty(response.body()!!.data!!.user!!.idcard))
                                   sharedUtil.SetContent(
                                       "idcard",
                                       response.body()!!.data!!.user!!.idcard
                                   )
                               if (!TextUtils.isEmpty(response.body()!!.data!!.user!!.mobile))
                                   sharedUtil.SetContent(
                                       "mobile",
                                       response.body()!!.data!!.user!!.mobile!!
                                   )
                               if (!TextUtils.isEmpty(response.body()!!.data!!.user!!.balance))
                                   sharedUtil.SetContent(
                                       "balance",
                                       response.body()!!.data!!.user!!.balance!!
                                   )
                               if (!TextUtils.isEmpty(response.body()!!.data!!.user!!.unique_number))
                                   sharedUtil.SetContent(
                                       "unique_number",
                                       response.body()!!.data!!.user!!.unique_number!!
                                   )
                               finish()
                           }
                       }
                   }catch (e: Exception ){
                       // A null body, data or user throws here; the exception is printed and the
                       // login screen stays open.
                       e.printStackTrace()
                   }
                }
                override fun onFailure(call: Call<MyInfoBean>, throwable: Throwable) {
                }
            })
    }


    /**
     * 获取授权token
     */
    fun getAccessToken(code: String, context: Context) {
        // 获取授权
        val sb = StringBuffer()
        // The authorization code is exchanged with WeChat's OAuth endpoint using WXLogin's APP_ID
        // and SECRET and the authorization_code grant type.
        sb.append("https://api.weixin.qq.com/sns/oauth2/access_token")
            .append("?appid=").append(WXLogin.APP_ID)
            .append("&secret=").append(WXLogin.SECRET)
            .append("&code=").append(code)
            .append("&grant_type=authorization_code")
        val path = sb.toString()
        // The user-info request is started inside the token callback, so the two calls always run
        // one after the other.
        OkHttpUtils.get(path, object : OkHttpUtils.ResultCallback<String>() {
            override fun onSuccess(response: String) {
                var accessToken: String? = null
                var openId: String? = null
                //授权
                try {
                    // access_token and openid from the token response are the two values used to
                    // build the userinfo URL below; a parse failure is printed and they remain
                    // null.
                    val jsonObject = JSONObject(response)
                    accessToken = jsonObject.getString("access_token")
                    openId = jsonObject.getString("openid")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }


                val url = "https://api.weixin.qq.com/sns/userinfo" +
                        "?access_token=" + accessToken + "&openid=" + openId
                // 获取用户
                OkHttpUtils.get(url, object : OkHttpUtils.ResultCallback<String>() {
                    override fun onSuccess(response: String) {
                        //登录之后的回调
                        var userInfo: JSONObject? = null
                        var openId: String?
                        var nickName: String?
                        var sex: String?
                        var city: String?
                        var province: String?
                        var country: String?
                        var headPicUrl: String?
                        var unionid: String?
                        try {
                            // Each field is read with getString, which throws JSONException when a
                            // key is missing. A response without unionid therefore skips both
                            // requestAuthorization and the unregister step. sex, city, province
                            // and country are read but never sent.
                            userInfo = JSONObject(response)
                            openId = userInfo!!.getString("openid")
                            nickName = userInfo.getString("nickname")
                            sex = userInfo.getString("sex")
                            city = userInfo.getString("city")
                            province = userInfo.getString("province")
                            country = userInfo.getString("country")
                            headPicUrl = userInfo.getString("headimgurl")
                            unionid = userInfo.getString("unionid")

                            requestAuthorization(nickName!!, headPicUrl!!, openId!!, unionid!!)
                            // requestAuthorization only enqueues its call, so the app is
                            // unregistered from WeChat without waiting for the server's reply. A
                            // new WXLogin is built just to reach its wxapi.
                            val instance = WXLogin(activity)
                            //从微信注销该app
                            instance.wxapi.unregisterApp()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure(e: Exception) {
                    }
                })
            }

            override fun onFailure(e: Exception) {
            }
        })
    }
}
