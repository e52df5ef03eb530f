/*
 * Binds each article item into a row with its title, release date, like count and HTML body, which
 * is shown in a Tencent smtt WebView. The body has its entities unescaped and, when the item is
 * flagged for night mode, is wrapped in a grey-text div. It then goes through
 * WebViewUtil.getNewContent before loadData. Tapping the like-count view sends a like request
 * through Retrofit with the stored user id, and a "200" reply writes the body's data into that
 * same view and shows its message as a toast. The code set through setCode only decides whether
 * the like view is forced visible.
 */
package com.bradano.ruideweier.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.bradano.RetrofitHttpApi.bean.NewLikeBean
import com.bradano.RetrofitHttpApi.bean.NewListBeanDetail
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.common.adapter.PullRecylerBaseAdapter
import com.bradano.common.adapter.PullRecylerViewHolder
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.ToastUtil
import com.bradano.common.utils.WebViewUtil
import com.bradano.ruideweier.R
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ArticleWebRVAdapter(context: Context, layoutId: Int, datas: List<NewListBeanDetail>) : PullRecylerBaseAdapter<NewListBeanDetail>(context, layoutId, datas) {

    /**
     * A null or empty value makes convert force the like view visible; a non-empty code leaves
     * that view's visibility as the layout or an earlier bind set it.
     */
    private var ARTCLE_TYPE : String? = null

    fun getCode(): String? {
        return ARTCLE_TYPE
    }

    fun setCode(code: String) {
        ARTCLE_TYPE = code
    }

    /**
     * Binds one item to a holder that may be recycled, so each view and listener here is set again
     * on every bind.
     */
    override fun convert(holder: PullRecylerViewHolder, data: NewListBeanDetail) {
        if (TextUtils.isEmpty(ARTCLE_TYPE)) holder.getView<TextView>(R.id.tv_thumbs_up).visibility = View.VISIBLE
        holder.setText(R.id.tv_title, data.data.title)
        // Keeps only the first ten characters of the release time, after a fixed label prefix.
        holder.setText(R.id.tv_time, "发布时间：" + data.data.releasE_TIME.substring(0, 10))
        holder.setText(R.id.tv_thumbs_up, data.data.hist)
        holder.getView<TextView>(R.id.tv_time).visibility = View.VISIBLE
        holder.getView<TextView>(R.id.tv_title).visibility = View.VISIBLE
        val webView = holder.getView<WebView>(R.id.wv_webView)
        // A new WebViewUtil configures the holder's WebView on each bind. The settings below come
        // after setWebView, so they are applied last.
        val webViewUtil = WebViewUtil(context, webView)
        webViewUtil.setWebView()
        val webSettings = webView.settings
        // App cache, database storage and cache reads are all turned off, so each load fetches
        // without cached data.
        webSettings.setAppCacheEnabled(false)
        webSettings?.setDatabaseEnabled(false);
        webSettings?.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置背景透明
        webView.setBackgroundColor(Color.TRANSPARENT)
        // Unescapes entities before loading so the WebView renders markup instead of literal text;
        // "&amp;quot" is matched before "&quot;" and becomes a single quote.
        var htmlData = data.data.content
                .replace("&amp;quot".toRegex(), "'")
                .replace("&lt;".toRegex(), "<")
                .replace("&gt;".toRegex(), ">")
                .replace("&quot;".toRegex(), "\\\"")
        // Only the exact value "1" wraps the HTML; a null or any other value loads it unchanged.
        if (data.data.isNightMode != null) {
            if (data.data.isNightMode == "1") {//固定成夜间模式
                htmlData = "<div style='color:#898989!important'>$htmlData</div>"
            }
        }
        // The content passes through WebViewUtil.getNewContent and is loaded as UTF-8 HTML.
        webView.loadData(WebViewUtil.getNewContent(htmlData), "text/html;charset=UTF-8", "UTF-8")

        // The listener is replaced on each bind, so it captures the current item's id and view.
        holder.getView<TextView>(R.id.tv_thumbs_up).setOnClickListener(View.OnClickListener {
            Likedata(data.data.artclE_ID, holder.getView<TextView>(R.id.tv_thumbs_up))
        })

    }

    //点赞
    private fun Likedata(artcleKindId: String, textView: TextView) {
        // The user id is read from ShareUtil under the key "USER_ID". The request is enqueued
        // asynchronously and does not block the bind.
        val userId = ShareUtil(context).GetContent("USER_ID")
        val service = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        service.getNewsLike(artcleKindId, userId).enqueue(object : Callback<NewLikeBean> {

            override fun onResponse(call: Call<NewLikeBean>, response: Response<NewLikeBean>) {
                try {
                    // The view and toast change only when the body's code equals "200". An
                    // exception from a null body hitting !! is caught and dropped, which leaves
                    // the view as it was.
                    if (response.body()!!.code == "200") {
                        textView.text = response.body()!!.data
                        ToastUtil.showToast(context, response.body()!!.message)
                    }
                } catch (e: Exception) {

                }
            }

            // On a network failure nothing happens, and the like count stays as shown.
            override fun onFailure(call: Call<NewLikeBean>, t: Throwable) {
            }

        })
    }


}
