/*
 * Shows one notice. The activity reads an ArticleId and a Title from its launching intent, shows
 * the title at once, then asks the server for the notice detail by id. When the reply has code 1,
 * a non-empty server title replaces the shown one, and non-empty HTML content is passed through
 * WebViewUtil.getNewContent and loaded into the WebView. Any other code shows the reply's msg as a
 * toast. The dialog opened by onDialogStart is closed on both the success and failure paths, and
 * the WebView is destroyed in onDestroy.
 */
package com.bradano.ruideweier.activity

import android.text.TextUtils
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.NoticeDetailBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.common.base.BaseActivity
import com.bradano.common.utils.ToastUtil
import com.bradano.common.utils.WebViewUtil
import com.bradano.ruideweier.R
import com.tencent.smtt.sdk.WebView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.TreeMap

class NotificationsDetailsActivity : BaseActivity() {
    /**
     * Stays empty when the intent has no ArticleId, and in that case loadData sends no request and
     * opens no dialog.
     */
    private var articleId = ""
    override fun init() {
        loadAagin()
        var Title = ""
        // The same WebView found here is looked up again by id when HTML arrives and in onDestroy.
        val webViewUtil = WebViewUtil(this, findViewById<WebView>(R.id.webView))
        webViewUtil.setWebView()
        val intent = intent
        if (intent != null) {
            if (!TextUtils.isEmpty(intent.getStringExtra("ArticleId"))) {
                articleId = intent.getStringExtra("ArticleId")
            }
            if (!TextUtils.isEmpty(intent.getStringExtra("Title"))) {
                Title = intent.getStringExtra("Title")
            }
        }
        // The intent title is shown first and may be overwritten once the server reply arrives.
        top_title.text = Title
        loadData()
    }

    override fun loadData() {
        if (!TextUtils.isEmpty(articleId)) {
            onDialogStart()
            val map = TreeMap<String, String>()
            // The id is the only parameter, so ArticleId "42" gives the map {id=42} before
            // putAddConstantParams adds to it.
            map["id"] = articleId
            // TreeMap keeps the parameters sorted by key.
            val paramsConstantMap = Constant.putAddConstantParams(map)
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
                .getNoticeDetail(paramsConstantMap)
                .enqueue(object : Callback<NoticeDetailBean> {
                    override fun onResponse(
                        call: Call<NoticeDetailBean>,
                        response: Response<NoticeDetailBean>
                    ) {
                        try {
                            onDialogEnd()
                            // Only code 1 is treated as success. A null body, data or
                            // notice_detail throws at a !! and ends in the catch, which leaves the
                            // screen as it was.
                            if (response.body()!!.code == 1) {
                                if (!TextUtils.isEmpty(response.body()!!.data!!.notice_detail!!.title)) {
                                    // Assigning title also sets the activity's own title, not only
                                    // the header text.
                                    title = response.body()!!.data.notice_detail.title
                                    top_title.text = title
                                }
                                if (!TextUtils.isEmpty(response.body()!!.data!!.notice_detail!!.content)) {
                                    // This is WebView.loadData, given a MIME type and an encoding
                                    // that both declare UTF-8 for the HTML string.
                                    findViewById<WebView>(R.id.webView)!!.loadData(
                                        WebViewUtil.getNewContent(response.body()!!.data.notice_detail!!.content!!),
                                        "text/html;charset=UTF-8", "UTF-8"
                                    )
                                }
                            } else {
                                ToastUtil.showToast(activity, response.body()!!.msg)
                            }
                        } catch (e: java.lang.Exception) {
                        }
                    }

                    // A network failure closes the dialog and leaves the intent title on screen.
                    override fun onFailure(call: Call<NoticeDetailBean>, t: Throwable) {
                        onDialogEnd()
                    }
                })
        }
    }

    override fun setLayout(): Int {
        return R.layout.activity_notifications_details
    }

    override fun setTopTitle(): String {
        return ""
    }

    /**
     * Unlike the other screens, this one supplies no loading-again listener.
     */
    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        if (findViewById<WebView>(R.id.webView) != null) {
            findViewById<WebView>(R.id.webView)!!.destroy()
        }
    }
}
