/*
 * Binds each HTML string of a list to its own WebView row. convert sets up the row's WebView with
 * caching off, turns escaped entities back into markup, and loads the result through
 * WebViewUtil.getNewContent. Links tapped inside a row either open UrlWebActivity or load in
 * place. The adapter also keeps an article type through getCode/setCode and has a like request
 * that updates a TextView.
 */
package com.bradano.ruideweier.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.TextView

import com.bradano.RetrofitHttpApi.bean.NewLikeBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.common.adapter.PullRecylerBaseAdapter
import com.bradano.common.adapter.PullRecylerViewHolder
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.ToastUtil
import com.bradano.common.utils.WebViewUtil
import com.bradano.ruideweier.R
import com.bradano.ruideweier.activity.UrlWebActivity
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ArticleContentWebRVAdapter(context: Context, layoutId: Int, datas: MutableList<String>) :
    PullRecylerBaseAdapter<String>(context, layoutId, datas) {
    /**
     * Set through setCode and returned by getCode; convert never reads it.
     */
    private var ARTCLE_TYPE: String? = null

    fun getCode(): String? {
        return ARTCLE_TYPE
    }

    fun setCode(ARTCLE_TYPE: String) {
        this.ARTCLE_TYPE = ARTCLE_TYPE
    }

    override fun convert(holder: PullRecylerViewHolder, data: String) {
        // Cache, app cache and database are turned off so each row renders fresh, and the
        // WebView background is made transparent.
        val wv_webView: WebView = holder.getView(R.id.wv_webView)

        //设置WebView
        val webViewUtil = WebViewUtil(context, wv_webView)
        // WebViewUtil sets the view up first, and the cache settings after it then override
        // whatever it chose.
        webViewUtil.setWebView()
        val webSettings: WebSettings = wv_webView.getSettings()
        webSettings.setAppCacheEnabled(false)
        webSettings.setDatabaseEnabled(false)
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        wv_webView.setBackgroundColor(Color.TRANSPARENT)

        // Entity decoding happens in order. "&amp;quot" goes first, so "&amp;quot;" becomes "';".
        // After that, "&lt;"/"&gt;" become tags and "&quot;" becomes \".
        var webContent =  data.replace("&amp;quot".toRegex(),"'")
        webContent =  webContent.replace("&lt;".toRegex(),"<")
        webContent =  webContent.replace("&gt;".toRegex(),">")
        // The backslash escapes the quote in a regex replacement, so each match is actually
        // written as a plain double quote.
        webContent =  webContent.replace("&quot;".toRegex(),"\\\"")


        // loadData takes the HTML as text, so relative links have no base URL and resolve only
        // through the client below.
        wv_webView.loadData(WebViewUtil.getNewContent(webContent), "text/html;charset=UTF-8", "UTF-8")

        wv_webView.setWebViewClient(
            object : WebViewClient() {
                override fun shouldOverrideUrlLoading(webview: WebView, url: String): Boolean {
                    if (url.startsWith("http") or url.startsWith("https")) {
                        val intent = Intent()
                        intent.setClass(context, UrlWebActivity::class.java)
                        intent.putExtra("url", url)
                        context.startActivity(intent)
                        return true
                    } else { //在当前WebView中打开
                        // Returning true after loading by hand keeps the WebView from also
                        // handling the same URL itself.
                        webview.loadUrl(url)
                        return true
                    }

                }
            }
        )
    }

    @SuppressLint("ResourceType")
    private fun Likedata(NewId:String,TV_nums:TextView){
        // The user id is read from the USER_ID entry saved through ShareUtil and sent with the
        // news id.
        val UserId = ShareUtil(context).GetContent("USER_ID")
        val apiService =
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        val call = apiService.getNewsLike(NewId,UserId)
        call.enqueue(object :
            Callback<NewLikeBean> {

            override fun onResponse(
                call: Call<NewLikeBean>,
                response: Response<NewLikeBean>
            ) {
                try {
                    // Here code is compared as the string "200"; on a match the TextView shows the
                    // returned data and the message is shown as a toast.
                    if (response.body()!!.code == "200"){
                        TV_nums.text = response.body()!!.data
                        ToastUtil.showToast(context,response.body()!!.message)
                    }

                } catch (e: Exception) {
                }
            }

            // A failed request changes nothing, so the TextView keeps its old count.
            override fun onFailure(
                call: Call<NewLikeBean>,
                t: Throwable
            ) {

            }
        })
    }



}
