/*
 * Shows a recommendation page in a WebView and lets the user share a link fetched from the server
 * to QQ, a WeChat chat or WeChat Moments. At startup, `init` wires up the buttons and `initData`
 * fetches the activity rules text. Tapping share runs `loadData`, which fetches the link and share
 * texts, stores them in fields and opens `SharePopuWindow` with the handler. The popup then sends
 * the handler a message whose `what` code picks the share target. The handler reads `url`,
 * `share_title`, `share_description` and `share_img`, so `loadData` must have filled them before a
 * message arrives.
 */
package com.bradano.ruideweier.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import android.view.WindowManager
import com.bradano.RetrofitHttpApi.bean.ActivityRulesBean
import com.bradano.RetrofitHttpApi.bean.RecommendUrlBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.common.base.NoTitleBaseActivity2
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.ToastUtil
import com.bradano.common.utils.WebViewUtil
import com.bradano.ruideweier.R
import com.bradano.ruideweier.uitls.TStatusBarUtils
import com.bradano.ruideweier.uitls.view.SharePopuWindow
import com.bradano.ruideweier.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.smtt.sdk.WebView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Screen layout comes from `setLayout`, and the base class calls `init` and `loadData` as
 * overridden here.
 */
class RecommendedActivity : NoTitleBaseActivity2(){
    private var articleId: String? = null
    private var ArticleType = ""

    /**
     * Empty until a successful `loadData` response with a non-empty url, and every share branch in
     * the handler links to it.
     */
    var url = ""
    /**
     * Stays empty if the rules request fails or returns a code other than 1, so the rules screen
     * then receives an empty string.
     */
    private var activity_rules = ""
    /**
     * These three fields keep their last non-empty server values, because empty fields in a later
     * response do not overwrite them.
     */
    var share_title = ""
    var share_description = ""
    var share_img = ""

    /**
     * Receives the share choice from `SharePopuWindow`, which gets this handler in `loadData`.
     * Codes 912 and 913 share to QQ through Umeng, 911 sends to a WeChat chat and 910 to WeChat
     * Moments, and any other code does nothing.
     */
    val handler= @SuppressLint("HandlerLeak")
    object: Handler(){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The Umeng web object is built for every message, but only the QQ branches (912 and
            // 913) use it.
            val web = UMWeb(url)
            web.title = (getString(R.string.app_name))
            // The thumbnail falls back to the bundled app logo when the server gave no image URL.
            if (TextUtils.isEmpty(share_img)){
                web.setThumb(UMImage(this@RecommendedActivity,R.mipmap.app_logo))
            }else{
                web.setThumb(UMImage(this@RecommendedActivity,share_img))
            }
            web.description = (getString(R.string.txt_recommended))

            // Server title and description replace the app-name and string-resource defaults only
            // when non-empty. For example, a blank server title leaves the app name as the title.
            if (!TextUtils.isEmpty(share_title)){
                web.title = (share_title)
            }
            if (!TextUtils.isEmpty(share_description)){
                web.description = (share_description)
            }

            // The permission request on API 23+ is asynchronous, so the share below starts without
            // waiting for the user's answer.
            if(msg.what==912){

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS,Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP,Manifest.permission.SYSTEM_ALERT_WINDOW,Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS)
                    ActivityCompat.requestPermissions(this@RecommendedActivity, PERMISSIONS, 123)
                }

                ShareAction(this@RecommendedActivity)
                        .setPlatform(SHARE_MEDIA.QQ).withMedia(web)
                        .setCallback(umShareListener)
                        .share()
            }

            if(msg.what==911){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS,Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP,Manifest.permission.SYSTEM_ALERT_WINDOW,Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS)
                    ActivityCompat.requestPermissions(this@RecommendedActivity, PERMISSIONS, 123)
                }

                // The WeChat branches build their own message from the raw fields, so an empty
                // `share_title` stays empty here instead of falling back to the app name.
                var webpageObject = WXWebpageObject();
                webpageObject.webpageUrl = url;
                // This local `msg` shadows the handler's `Message` parameter for the rest of the
                // block, so `msg.title` here means the WeChat message title.
                var msg = WXMediaMessage(webpageObject);
                msg.title = share_title;
                msg.description = share_description;
                var bmp = BitmapFactory.decodeResource(resources, R.mipmap.app_logo);
                // The WeChat thumbnail is always the bundled logo, even when `share_img` holds a
                // server image.
                msg.thumbData = WXEntryActivity.bmpToByteArray(bmp, true);
                var req = SendMessageToWX.Req();
                req.transaction = WXEntryActivity.buildTransaction("Req")
                req.message = msg;
                //WX_key为自己的appid
                var  iwxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID")
                //发送到微信
                req.scene = SendMessageToWX.Req.WXSceneSession
                // `WXSceneSession` targets a single chat, while the 910 branch differs only in
                // using `WXSceneTimeline`.
                iwxapi.sendReq(req)



            }

            if(msg.what==910){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS,Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP,Manifest.permission.SYSTEM_ALERT_WINDOW,Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS);
                    ActivityCompat.requestPermissions(this@RecommendedActivity, PERMISSIONS, 123)
                }

                var webpageObject = WXWebpageObject();
                webpageObject.webpageUrl = url;
                var msg = WXMediaMessage(webpageObject);
                msg.title = share_title;
                msg.description = share_description;

                var bmp = BitmapFactory.decodeResource(resources, R.mipmap.app_logo);
                msg.thumbData = WXEntryActivity.bmpToByteArray(bmp, true);
                var req = SendMessageToWX.Req();
                req.transaction = WXEntryActivity.buildTransaction("Req")
                req.message = msg;
                //WX_key为自己的appid
                var  iwxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID")
                //发送到朋友圈
                req.scene = SendMessageToWX.Req.WXSceneTimeline
                iwxapi.sendReq(req)

            }
            // Same QQ share as code 912, so both codes lead to the same result.
            if(msg.what==913){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS,Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP,Manifest.permission.SYSTEM_ALERT_WINDOW,Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS);
                    ActivityCompat.requestPermissions(this@RecommendedActivity, PERMISSIONS, 123)
                }

                ShareAction(this@RecommendedActivity)
                        .setPlatform(SHARE_MEDIA.QQ).withMedia(web)
                        .setCallback(umShareListener)
                        .share()


            }


        }
    }
    /**
     * All callbacks are empty, so the user gets no feedback when a share succeeds, is cancelled or
     * fails.
     */
    private val umShareListener = object : UMShareListener {
        override fun onResult(platform: SHARE_MEDIA) {

        }

        override fun onCancel(platform: SHARE_MEDIA) {
        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable?) {
        }

        override fun onStart(platform: SHARE_MEDIA) {
        }
    }




    /**
     * Sets up the screen: colours the status bar, configures the WebView, binds the buttons and
     * then starts the rules request.
     */
    override fun init() {
        TStatusBarUtils.with(this).setDrawable(ContextCompat.getDrawable(this,R.mipmap.ic_remond_bg_stat_top)).init()
        WebViewUtil(this,findViewById<WebView>(R.id.webView))
        findViewById<ImageView>(R.id.iv_return).setOnClickListener {
            finish()
        }

        // Sharing always fetches a fresh link first, so each tap costs one network request before
        // the popup can appear.
        findViewById<TextView>(R.id.tv_share).setOnClickListener {
            loadData()
        }
        // Passes whatever `activity_rules` holds at tap time, so a tap made before `initData`
        // responds sends an empty string.
        findViewById<TextView>(R.id.tv_activity_rules).setOnClickListener {
            val intent = Intent()
            val bundle = Bundle()
            intent.setClass(activity,UrlWebActivity::class.java)
            intent.putExtra("ArticleContext", activity_rules)
            intent.putExtra("Title",  getString(R.string.txt_activity_rules))
            intent.putExtra("data", bundle)
            startActivity(intent)
        }

        initData()
    }

    /**
     * Sends an empty parameter map and on success keeps only a non-empty `activity_rules`.
     */
    fun initData(){
        val map = TreeMap<String, String>()

        RetrofitUtils.getRetrofit()
                .create(RetrofitHttpService::class.java)
                .getActivityRules(
                        map
                ).enqueue(object : Callback<ActivityRulesBean> {
                    override fun onResponse(call: Call<ActivityRulesBean>, response: Response<ActivityRulesBean>) {
                        try {
                            // A null body makes `!!` throw, and the catch below only prints the
                            // stack trace, so the rules stay as they were.
                            val bean = response.body()!!
                            if (bean.code == 1) {
                                val data = bean.data
                                if (!TextUtils.isEmpty(data.activity_rules)){
                                    activity_rules = data.activity_rules
                                }
                            }
                        }catch (ex:Exception){
                            ex.printStackTrace()
                        }
                    }
                    override fun onFailure(call: Call<ActivityRulesBean>, t: Throwable) {
                    }
                })

    }

    /**
     * Without a stored `xxToken` the method returns before showing the progress dialog, so the
     * share tap then has no visible effect.
     */
    override fun loadData() {
        val token = ShareUtil(activity).GetContent("xxToken")
        if (TextUtils.isEmpty(token)) return
        onDialogStart()
        val map = TreeMap<String, String>()
        // This check always passes, because empty tokens already returned above.
        if (!TextUtils.isEmpty(token)) map["xxToken"] = token

        RetrofitUtils.getRetrofit()
                .create(RetrofitHttpService::class.java)
                .getRecommendUrl(
                        map
                ).enqueue(object : Callback<RecommendUrlBean> {
                    override fun onResponse(call: Call<RecommendUrlBean>, response: Response<RecommendUrlBean>) {
                        try {
                            // The dialog is closed first so that it also closes when the body is
                            // null and `!!` throws below.
                            onDialogEnd()
                            val bean = response.body()!!
                            if (bean.code == 1) {
                                val data = bean.data
                                if (!TextUtils.isEmpty(data.url)) {
                                    url = data.url
                                    // Dims the activity window to half opacity while the popup is
                                    // shown, and the dismiss listener restores full opacity.
                                    val lp: WindowManager.LayoutParams = window.attributes
                                    lp.alpha = 0.5f
                                    window.attributes = lp
                                    // The popup opens only when the url is non-empty, and a
                                    // response without a url still updates the share texts below.
                                    val sharePopuWindow = SharePopuWindow(activity, handler)
                                    sharePopuWindow.showAtLocation(findViewById<TextView>(R.id.tv_share), Gravity.BOTTOM,0,0)
                                    sharePopuWindow.setOnDismissListener {
                                        val lp: WindowManager.LayoutParams = window.attributes
                                        lp.alpha = 1f
                                        window.attributes = lp
                                    }
                                }
                                // These assignments run in the same callback right after the popup
                                // is shown, before the handler can process any message the popup
                                // posts.
                                if (!TextUtils.isEmpty(data.title)){
                                    share_title = data.title
                                }
                                if (!TextUtils.isEmpty(data.description)){
                                    share_description = data.description
                                }
                                if (!TextUtils.isEmpty(data.img)){
                                    share_img = data.img
                                }



                            } else {
                                // A non-1 code only shows the server message, leaving `url` and
                                // the share fields unchanged.
                                ToastUtil.showToast(activity, bean.msg)
                            }
                        }catch (ex:Exception){
                            ex.printStackTrace()
                        }

                    }

                    // On network failure only the dialog is closed, with no message to the user.
                    override fun onFailure(call: Call<RecommendUrlBean>, t: Throwable) {
                        onDialogEnd()
                    }
                })

    }

    override fun onDestroy() {
        super.onDestroy()

    }

    /**
     * Forwards results to Umeng, which needs them to finish shares that return to this activity
     * through an activity result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    override fun setLayout(): Int {
        return R.layout.activity_recommended
    }
}
