/*
 * Shows either an article, the user agreement or the privacy policy in a WebView, choosing which
 * from the intent extras. init reads ArticleId, Title and ArticleType, sets the title bar, and may
 * load the fixed privacy URL before loadData runs. loadData requests the user agreement when no
 * article id arrived and the article detail otherwise. Both callbacks close the loading dialog and
 * render the returned HTML, except when the type marks the privacy page. The WebView is destroyed
 * in onDestroy.
 */
package com.bradano.ruideweier.activity

import android.content.Intent
import android.text.TextUtils

import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.UserAgreementBean
import com.bradano.RetrofitHttpApi.bean.getAboutUsDetailBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.common.base.BaseActivity
import com.bradano.common.utils.ToastUtil
import com.bradano.common.utils.WebViewUtil
import com.bradano.ruideweier.R
import com.tencent.smtt.sdk.WebView
import kotlinx.android.synthetic.main.activity_article_web_url.*

import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

//文章详情
class UrlArticleWebActivity : BaseActivity() {
        /**
         * Stays null unless a non-empty ArticleId extra arrives, and null makes loadData take the
         * user agreement branch.
         */
        private var articleId :String? = null
        /**
         * Defaults to "", which never equals the privacy_policy string, so only an explicit
         * privacy type stops the callbacks from writing content.
         */
        private var ArticleType :String = ""
    override fun init() {
        loadAagin()
        var title = ""
        val webViewUtil = WebViewUtil(this, webView)
        webViewUtil.setWebView()

        val intent = intent
        if (intent != null) {
            // An empty or missing extra leaves articleId null rather than "", so the agreement
            // branch is chosen.
            if (!TextUtils.isEmpty(intent.getStringExtra("ArticleId"))) {
                articleId = intent.getStringExtra("ArticleId")
            }
            if (!TextUtils.isEmpty(intent.getStringExtra("Title"))) {
                title = intent.getStringExtra("Title")
            }

            if (!TextUtils.isEmpty(intent.getStringExtra("ArticleType"))) {
                ArticleType = intent.getStringExtra("ArticleType")
                // init still goes on to loadData after this, and the callbacks then skip loading
                // so the fixed privacy page stays on screen.
                if (ArticleType == getString(R.string.privacy_policy)){
                    webView!!.loadUrl("http://www.company.example/more/home/privacy_policy")
                }
            }

        }
        if (title != null) top_title.setText(title)

        // A title equal to this literal loads the privacy URL and returns before loadData, so no
        // request is sent at all.
        if (!TextUtils.isEmpty(title)&& title == "隐私权政策"){
            webView!!.loadUrl("http://www.company.example/more/home/privacy_policy")
            return
        }
        loadData()
    }

    override fun loadData() {
        if(articleId == null){ //没有文章id时加载用户协议
            val params = TreeMap<String, String>()
            // Every onDialogStart here is matched by onDialogEnd in both onResponse and onFailure.
            onDialogStart()

            val apiService =
                RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
            val call = apiService.getUserAgreement(params)
            call.enqueue(object : Callback<UserAgreementBean> {
                override fun onResponse(call: Call<UserAgreementBean>, response: Response<UserAgreementBean>) {
                    try {
                        // The dialog is closed before the body is read, so it still closes when a
                        // null body throws below.
                        onDialogEnd()
                        // A null body throws here and lands in the catch, leaving the WebView
                        // unchanged.
                        if (response.body()!!.code == 1) {
                            // The agreement is shown for every type except the privacy page,
                            // so the agreement rows of About us, which send no type, show it too.
                            if (ArticleType != getString(R.string.privacy_policy)){
                                webView!!.loadData(response.body()!!.data.site_user_greement, "text/html;charset=UTF-8", "UTF-8")
                            }
                       
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<UserAgreementBean>, t: Throwable) {
                    onDialogEnd()
                }
            })
            // Without this return the article request below would also run with a null id.
            return
        }



        val idParams = TreeMap<String, String>()
        onDialogStart()
        // The TreeMap keeps keys sorted, so with "id" set first the final parameter order depends
        // only on key names.
        idParams.put("id", articleId.toString())
        // Common parameters are added to the "id" entry.
        val params = Constant.putAddConstantParams(idParams)
        val apiService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        val call = apiService.getAboutUsDetail(params)
        call.enqueue(object : Callback<getAboutUsDetailBean> {
            override fun onResponse(call: Call<getAboutUsDetailBean>, response: Response<getAboutUsDetailBean>) {
                try {
                    onDialogEnd()
                    if (response.body()!!.code == 1) {
                        // Returning keeps the privacy URL loaded in init from being replaced by
                        // article HTML.
                        if (ArticleType == getString(R.string.privacy_policy)){
                            return
                        }
                        // Empty content leaves the WebView as it was; non-empty content goes
                        // through WebViewUtil.getNewContent before loading.
                        if (!TextUtils.isEmpty(response.body()!!.data!!.detail!!.content)){
                            webView!!.loadData(WebViewUtil.getNewContent(response.body()!!.data.detail!!.content!!),
                                "text/html;charset=UTF-8", "UTF-8")
                        }
                    } else {
                        // Any code other than 1 shows the server's msg as a toast instead of
                        // loading content.
                        ToastUtil.showToast(activity,response.body()!!.msg)
                    }
                } catch (e: Exception) {
                }
            }

            // A network failure only closes the dialog, with no message to the user.
            override fun onFailure(call: Call<getAboutUsDetailBean>, t: Throwable) {
                onDialogEnd()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        if (webView != null) {
            // Destroying the WebView when the activity ends releases it along with whatever page
            // it holds.
            webView!!.destroy()
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_article_web_url
    }

    override fun setTopTitle(): String {
        return "文章详情"
    }

    /**
     * Returning null means no reload listener is registered for this screen.
     */
    override fun setOnLoadingAgainClickListener(): BaseActivity.OnLoadingAgainClickListener? {
        return null
    }
}
