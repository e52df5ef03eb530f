/*
 * Shows one news article. The article id and title come from the launching intent. The screen then
 * requests the article detail with the stored token and puts the returned content into a one-item
 * list in a RecyclerView that does not scroll. When a token is stored, it also fetches a
 * browsing-history list into a second RecyclerView. The articleId field is shared by loadData and
 * loadBrowsingHistory. It is set either in init or by a "reload_data" EventBus event. Both
 * response callbacks use the adapters with !!, so init must create the adapters before either
 * request is sent.
 */
package com.bradano.ruideweier.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.NewsDetailBean
import com.bradano.RetrofitHttpApi.bean.NewsHistoryBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.common.base.BaseActivity
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.ToastUtil
import com.bradano.common.utils.WebViewUtil
import com.bradano.common.utils.bean.Event
import com.bradano.ruideweier.R
import com.bradano.ruideweier.adapter.ArticleContentWebRVAdapter
import com.bradano.ruideweier.adapter.NewsHistoryDataRVAdapter
import com.bradano.ruideweier.uitls.ThematicModeUtils
import com.tencent.smtt.sdk.WebView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList

/**
 * 资讯详情
 */
class NewsDetailsActivity : BaseActivity() {
    /**
     * Created in init with an empty list; loadData replaces its list with a single element holding
     * the article content.
     */
    private var articleContentWebRVAdapter: ArticleContentWebRVAdapter? = null
    /**
     * While this is empty, loadData and loadBrowsingHistory send nothing.
     */
    private var articleId: String = ""   //文章ID


    private var newsHistoryDataRVAdapter: NewsHistoryDataRVAdapter? = null   //浏览记录列表
    private var NewsMsgBeanList: ArrayList<NewsHistoryBean.DataBean.NewsHistoryBeanX> = ArrayList()   //浏览记录集合

    override fun setTopTitle(): String {
        return getString(R.string.text_news_1)
    }

    override fun setLayout(): Int {
        return R.layout.activity_news_details
    }

    override fun init() {
        loadAagin()
        var Title = ""

        WebViewUtil(this, findViewById(R.id.webView))
                .setWebView()

        // The history adapter below receives this instance, so the clear and addAll calls in
        // loadBrowsingHistory act on the list the adapter was given.
        NewsMsgBeanList = ArrayList<NewsHistoryBean.DataBean.NewsHistoryBeanX>()

        // canScrollVertically returns false, so this RecyclerView does not scroll on its own.
        findViewById<RecyclerView>(R.id.rv_web).layoutManager = object : LinearLayoutManager(activity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        articleContentWebRVAdapter = ArticleContentWebRVAdapter(activity!!, R.layout.item_article_view_content, ArrayList<String>())
        findViewById<RecyclerView>(R.id.rv_web).adapter = articleContentWebRVAdapter

        newsHistoryDataRVAdapter = NewsHistoryDataRVAdapter(activity!!, R.layout.item_news_details_history, NewsMsgBeanList)
        findViewById<RecyclerView>(R.id.rv_news).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_news).adapter = newsHistoryDataRVAdapter

        ThematicModeUtils.ToggleModeVieItemNormalLLRVDecoration(activity,
                findViewById<RecyclerView>(R.id.rv_news),
                R.color.grey_f1,
                R.color.colorlineNight
        )

        // An extra overrides its default only when it is non-empty; a missing or "" ArticleId
        // leaves articleId empty, so no request is sent.
        val intent = intent
        if (intent != null) {
            if (!TextUtils.isEmpty(intent.getStringExtra("ArticleId")))
                articleId = intent.getStringExtra("ArticleId")
            if (!TextUtils.isEmpty(intent.getStringExtra("Title")))
                Title = intent.getStringExtra("Title")
        }

        // The intent title is shown first; if the server returns a non-empty title, the response
        // replaces it.
        loadData()
        if (Title != null)
            top_title.text = Title

        //如果没登录且没有Token则隐藏浏览记录
        if (!TextUtils.isEmpty(ShareUtil(activity).GetContent("xxToken"))) {
            findViewById<LinearLayout>(R.id.ll_browsing_history).visibility = View.VISIBLE
            // The history is only requested here when a token is present.
            loadBrowsingHistory()
        } else {
            findViewById<LinearLayout>(R.id.ll_browsing_history).visibility = View.GONE
        }
    }


    fun loadBrowsingHistory() {
        // The check is on articleId, but the request itself carries only the token and the shared
        // parameters, not the id.
        if (!TextUtils.isEmpty(articleId)) {
            val map = java.util.TreeMap<String, String>()
            val XXtoken = ShareUtil(activity).GetContent("xxToken")
            if (!TextUtils.isEmpty(XXtoken))
                map["xxToken"] = XXtoken
            var maps = Constant.putAddConstantParams(map)
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
                    .getNewsHistoryList(maps)
                    .enqueue(object : Callback<NewsHistoryBean> {
                        override fun onFailure(call: Call<NewsHistoryBean>, t: Throwable) {
                        }

                        override fun onResponse(call: Call<NewsHistoryBean>, response: Response<NewsHistoryBean>) {
                            // Any exception in the handler, such as a null body hitting !!, is
                            // swallowed and leaves the list as it was.
                            try {
                                if (response.body()!!.code == 1) {
                                    // The list is cleared only on code 1, so any other code keeps
                                    // the old entries. A null or empty newsHistory ends with an
                                    // empty list being passed to the adapter.
                                    NewsMsgBeanList.clear()
                                    if (response.body()!!.data != null) {
                                        if (response.body()!!.data.newsHistory != null) {
                                            if (response.body()!!.data.newsHistory.size > 0) {
                                                NewsMsgBeanList.addAll(response.body()!!.data.newsHistory)
                                            }
                                        }
                                    }

                                    newsHistoryDataRVAdapter!!.updatalist(NewsMsgBeanList)
                                }
                            } catch (e: Exception) {
                            }

                        }

                    })
        }
    }

    override fun loadData() {
        if (!TextUtils.isEmpty(articleId)) {
            // Each callback calls onDialogEnd, so the dialog closes on both failure and response.
            onDialogStart()
            val map = java.util.TreeMap<String, String>()
            map["id"] = articleId
            val XXtoken = ShareUtil(activity).GetContent("xxToken")
            if (!TextUtils.isEmpty(XXtoken))
                map["xxToken"] = XXtoken
            var maps = Constant.putAddConstantParams(map)
            RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
                    .getNewsDetail(maps)
                    .enqueue(object : Callback<NewsDetailBean> {
                        override fun onFailure(call: Call<NewsDetailBean>, t: Throwable) {
                            onDialogEnd()
                        }

                        override fun onResponse(call: Call<NewsDetailBean>, response: Response<NewsDetailBean>) {
                            try {
                                // onDialogEnd runs before any !!, so the dialog closes even if a
                                // later line throws inside the try.
                                onDialogEnd()
                                if (response.body()!!.code == 1) {

                                    if (!TextUtils.isEmpty(response.body()!!.data!!.news_detail!!.title)) {
                                        // Sets both the Activity title and the top bar text; an
                                        // empty server title keeps the intent title.
                                        title = response.body()!!.data!!.news_detail!!.title
                                        top_title.text = title
                                    }
                                    if (!TextUtils.isEmpty(response.body()!!.data!!.news_detail!!.content)) {
                                        // The content is wrapped in a new one-element list that
                                        // replaces the adapter's data. Empty content leaves the
                                        // previous content in place.
                                        var articleContent = ArrayList<String>()
                                        articleContent.add(response.body()!!.data!!.news_detail!!.content!!)
                                        articleContentWebRVAdapter!!.updatalist(articleContent)
                                    }
                                    // The history block shows again only when the request carried a token, as in init.
                                    if (!TextUtils.isEmpty(XXtoken)) findViewById<LinearLayout>(R.id.ll_browsing_history).visibility = View.VISIBLE
                                } else {
                                    // When the code is not 1, the server message is shown as a
                                    // toast and the views stay unchanged.
                                    ToastUtil.showToast(activity, response.body()!!.msg)
                                }
                            } catch (e: Exception) {
                            }

                        }

                    })
        }
    }

    /**
     * No retry listener is supplied.
     */
    override fun setOnLoadingAgainClickListener(): BaseActivity.OnLoadingAgainClickListener? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the WebView that was set up in init, after the base class's onDestroy.
        if (findViewById<WebView>(R.id.webView) != null) {
            findViewById<WebView>(R.id.webView).destroy()
        }
    }

    /**
     * Runs on the main thread, so the view updates made by the reload are on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        if (event == null)
            return
        // Only "reload_data" is handled; any other code is ignored.
        when (event.scode) {
            "reload_data" -> {
                // When data is null, the current articleId is kept, so the same article is
                // reloaded.
                if (event.data != null) {
                    articleId = event.data as String
                }
                loadData()
                // Unlike init, this call has no token check in front of it, and it does not change
                // the visibility of the history block.
                loadBrowsingHistory()
            }
        }
    }

    /**
     * Returns true, which lets the base class hand events to onEventReceived.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
