/*
 * Shows a paged news list with pull-to-refresh and load-more. initView builds the RecyclerView,
 * adapter and pull listener, and loadData then fetches the page in currentPage. The response
 * callback stores last_page and hands the whole data object to initData, which pulls out the news
 * items, replaces or extends NewsBeanList according to isLoadMore, and shows or hides the
 * empty-state view. The pull listener and the callback both change currentPage and isLoadMore:
 * refresh resets to page 1, load-more moves forward, and every failed load-more path moves the
 * page back one so it is fetched again.
 */
package com.bradano.ruideweier.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.NewsBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.common.base.BaseActivity
import com.bradano.common.utils.ToastUtil
import com.bradano.ruideweier.R
import com.bradano.ruideweier.adapter.NewsActivityRVAdapter
import com.bradano.ruideweier.uitls.ThematicModeUtils
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout
import java.util.ArrayList
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewsActivity : BaseActivity() {
    override fun setTopTitle(): String  = getString(R.string.text_news_1)

    /**
     * Assigned in initView. initData dereferences it with !!, which is why init calls initView
     * before loadData.
     */
    private var newsActivityRVAdapter: NewsActivityRVAdapter? = null
    /**
     * Passed to the adapter when it is built and passed again through updatalist after each load.
     */
    private var NewsBeanList: ArrayList<NewsBean.DataBeanX.NewsBeanX.DataBean> = ArrayList()
        /**
         * The 1-based page requested. It is one ahead during a load-more and is stepped back if
         * that load fails.
         */
        private var currentPage: Int = 1
    /**
     * Starts at 1, so until a response sets it, load-more stops at the first page.
     */
    private var last_page = 1
    /**
     * 0 replaces the list with the next result, and 1 appends to it.
     */
    private var isLoadMore: Int = 0

    /**
     * Order matters: the adapter and refresh listener from initView must exist before loadData's
     * callback uses them.
     */
    override fun init() {
        loadAagin()
        initView()
        onDialogStart()
        loadData()
    }

    override fun loadData() {
        var treeMap = TreeMap<String, String>()
        treeMap["page_size"] = "10"
        treeMap["page"] = currentPage.toString() + ""
        // The cast requires putAddConstantParams to return a TreeMap, or a ClassCastException is
        // thrown.
        treeMap = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        val mRetrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        mRetrofitHttpService.getNews(treeMap).enqueue(object : Callback<NewsBean> {
            override fun onResponse(call: Call<NewsBean>, response: Response<NewsBean>) {
                try {
                    onDialogEnd()
                    // Both the refresh and load-more indicators are stopped because the callback
                    // cannot tell which gesture started the request.
                    if (findViewById<PullToRefreshLayout>(R.id.pull_layout) != null) {
                        findViewById<PullToRefreshLayout>(R.id.pull_layout).finishRefresh()
                        findViewById<PullToRefreshLayout>(R.id.pull_layout).finishLoadMore()
                    }
                    // A null body, data or news makes a !! throw, which the catch discards without
                    // any message; a failed load-more steps the page back so it is asked for again.
                    if (response.body()!!.code == 1) {
                        if (response.body()!!.data.news != null) {
                            if (!TextUtils.isEmpty(response.body()!!.data.news!!.last_page)) {
                                // Text that valueOf cannot parse throws, and the catch below
                                // handles it like a failed load.
                                last_page = Integer.valueOf(response.body()!!.data.news!!.last_page!!)
                            }
                        }
                        // initData is called inside the try, so a throw inside it also reaches the
                        // catch.
                        initData(response.body()!!.data)
                    } else {
                        if (isLoadMore == 1) currentPage--
                        ToastUtil.showToast(activity, response.body()!!.msg)
                    }

                } catch (e: Exception) {
                    if (isLoadMore == 1) currentPage--
                }

            }

            override fun onFailure(call: Call<NewsBean>, t: Throwable) {
                // Stepped back ahead of the try, so the page is restored even when the view calls
                // throw.
                if (isLoadMore == 1) currentPage--
                try {
                    onDialogEnd()
                    if (findViewById<PullToRefreshLayout>(R.id.pull_layout) != null) {
                        findViewById<PullToRefreshLayout>(R.id.pull_layout).finishRefresh()
                        findViewById<PullToRefreshLayout>(R.id.pull_layout).finishLoadMore()
                    }
                } catch (e: Exception) {
                }

            }
        })
    }
    /**
     * Reads news with !!, so a null news throws. Because the only caller is onResponse's try, that
     * throw lands in its catch. Example: the list holds 10 items and a load-more returns 10 more,
     * giving 20 in the adapter; an empty result on refresh shows the no-data view.
     */
    private fun initData(data: NewsBean.DataBeanX) {
        if (isLoadMore == 0) {
            NewsBeanList.clear()
            if (data.news!!.data!=null) {
                NewsBeanList.addAll(data.news!!.data!!)
            }
        } else {
            if (data.news!!.data!=null) {
                NewsBeanList.addAll(data.news!!.data!!)
            }
        }
        newsActivityRVAdapter!!.updatalist(NewsBeanList)
        //处理无数据
        if (NewsBeanList.size > 0) {
            findViewById<LinearLayout>(R.id.ll_view_nodata).visibility = View.GONE
        } else {

            findViewById<LinearLayout>(R.id.ll_view_nodata).visibility = View.VISIBLE
        }
    }

    override fun setOnLoadingAgainClickListener(): BaseActivity.OnLoadingAgainClickListener = loadingAgainListener

    private fun initView() {


        // canScrollVertically returns false, so the RecyclerView never handles vertical scrolling
        // itself.
        val layoutManager = object : LinearLayoutManager(activity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        findViewById<RecyclerView>(R.id.quans_RecyclerView).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.quans_RecyclerView).visibility = View.VISIBLE

        this.newsActivityRVAdapter = NewsActivityRVAdapter(activity,
                R.layout.item_my_message, NewsBeanList)
        findViewById<RecyclerView>(R.id.quans_RecyclerView).adapter = newsActivityRVAdapter
        ThematicModeUtils.ToggleModeVieItemNormalLLRVDecoration(activity,
                findViewById<RecyclerView>(R.id.quans_RecyclerView),R.color.grey_f1,R.color.colorlineNight)
        findViewById<PullToRefreshLayout>(R.id.pull_layout).setRefreshListener(object : BaseRefreshListener {
            // Refresh always asks for page 1 in replace mode.
            override fun refresh() {
                isLoadMore = 0
                currentPage = 1
                loadData()
            }

            // The page is raised before isLoadMore is set, but both happen before any request, so
            // the order has no effect. Example: with last_page 2 at page 2, the page becomes 3,
            // drops back to 2, and no request is sent.
            override fun loadMore() {
                currentPage++
                isLoadMore = 1
                //已超过最后一页,不再加载
                if (currentPage > last_page) {
                    currentPage--
                    findViewById<PullToRefreshLayout>(R.id.pull_layout).finishLoadMore()
                    return
                }
                loadData()
            }
        })
    }
    override fun setLayout(): Int = R.layout.activity_news
}
