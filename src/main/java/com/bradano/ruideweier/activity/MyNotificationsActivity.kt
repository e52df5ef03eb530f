/*
 * Shows a paged list of notices with pull-to-refresh and load-more. init sets up the RecyclerView
 * and the pull listener, then loadData asks for the page held in currentPage. The callback records
 * last_page and passes the page's items to initData, which either replaces or extends noticeList
 * and shows or hides the empty-state view. currentPage, last_page and isLoadMore are shared by the
 * pull listener and the callback: a refresh goes back to page 1, a load-more moves on one page,
 * and a failed load-more steps back so the same page is asked for next time.
 */
package com.bradano.ruideweier.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.NoticeBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.common.base.BaseActivity
import com.bradano.common.utils.ToastUtil
import com.bradano.ruideweier.R
import com.bradano.ruideweier.adapter.MyNotificationsActivityRVAdapter
import com.bradano.ruideweier.uitls.ThematicModeUtils
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout
import java.util.ArrayList
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyNotificationsActivity : BaseActivity() {
    override fun setTopTitle(): String  = getString(R.string.text_Notice)

    /**
     * Created in initView. initData dereferences it with !!, so initView has to run before any
     * response arrives, and the call order in init ensures this.
     */
    private var myNotificationsActivityRVAdapter: MyNotificationsActivityRVAdapter? = null
    /**
     * The same instance is given to the adapter's constructor and again to updatalist, so the
     * adapter shows whatever this list holds.
     */
    private var noticeList: ArrayList<NoticeBean.DataBeanX.NoticeBeanX.DataBean> = ArrayList()
        /**
         * The 1-based page sent as "page". loadMore raises it before sending, and it is lowered
         * again if that request fails.
         */
        private var currentPage: Int = 1
    /**
     * Stays 1 until a response reports a value, so before the first successful load, load-more
     * never goes past page 1.
     */
    private var last_page = 1
    /**
     * 0 means the next result replaces the list (first load or refresh). 1 means the result is
     * appended (load-more).
     */
    private var isLoadMore: Int = 0

    /**
     * initView comes first because it creates the adapter and pull listener that loadData's
     * callback relies on. The dialog started here is closed in both callback paths.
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
        // The result is cast back to TreeMap, so putAddConstantParams has to return one or the
        // cast throws.
        treeMap = Constant.putAddConstantParams(treeMap) as TreeMap<String, String>
        val mRetrofitHttpService = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)
        mRetrofitHttpService.getNotice(treeMap).enqueue(object : Callback<NoticeBean> {
            override fun onResponse(call: Call<NoticeBean>, response: Response<NoticeBean>) {
                try {
                    onDialogEnd()
                    // findViewById returns null when pull_layout is not in the current content
                    // view. Both indicators are stopped because the callback does not know whether
                    // a refresh or a load-more started the request.
                    if (findViewById<PullToRefreshLayout>(R.id.pull_layout) != null) {
                        findViewById<PullToRefreshLayout>(R.id.pull_layout).finishRefresh()
                        findViewById<PullToRefreshLayout>(R.id.pull_layout).finishLoadMore()
                    }
                    // Any null body or missing notice throws here and is swallowed by the catch,
                    // so the list stays as it was; a failed load-more steps the page back.
                    if (response.body()!!.code == 1) {
                        if (response.body()!!.data.notice != null) {
                            if (!TextUtils.isEmpty(response.body()!!.data.notice!!.last_page)) {
                                // A non-numeric last_page makes valueOf throw, and the catch below
                                // treats that like any other failed page.
                                last_page = Integer.valueOf(response.body()!!.data.notice!!.last_page!!)
                            }
                        }
                        // initData runs inside the try, so anything it throws is also handled as a
                        // failure.
                        initData(response.body()!!.data.notice!!.data)
                    } else {
                        if (isLoadMore == 1) currentPage--
                        ToastUtil.showToast(activity, response.body()!!.msg)
                    }

                } catch (e: Exception) {
                    if (isLoadMore == 1) currentPage--
                }

            }

            override fun onFailure(call: Call<NoticeBean>, t: Throwable) {
                // The page is stepped back before the try, so it is restored even if the view
                // calls below throw.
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
     * Example: a refresh returning 10 items leaves 10, and a following load-more with 4 items
     * makes 14. The whole list then goes to the adapter, and the empty view appears only when the
     * merged list is empty.
     */
    private fun initData(data: List<NoticeBean.DataBeanX.NoticeBeanX.DataBean>) {
        if (isLoadMore == 0) {
            noticeList.clear()
            if (data != null) {
                noticeList.addAll(data)
            }
        } else {
            if (data != null) {
                noticeList.addAll(data)
            }
        }
        myNotificationsActivityRVAdapter!!.updatalist(noticeList)
        //处理无数据
        if (noticeList.size > 0) {
            findViewById<LinearLayout>(R.id.ll_view_nodata).visibility = View.GONE
        } else {

            findViewById<LinearLayout>(R.id.ll_view_nodata).visibility = View.VISIBLE
        }
    }

    override fun setLayout(): Int =  R.layout.activity_my_notifications

    override fun setOnLoadingAgainClickListener(): BaseActivity.OnLoadingAgainClickListener = loadingAgainListener

    private fun initView() {


        // Vertical scrolling is turned off on the RecyclerView itself, so it never takes vertical
        // drags.
        val layoutManager = object : LinearLayoutManager(activity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        findViewById<RecyclerView>(R.id.quans_RecyclerView).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.quans_RecyclerView).visibility = View.VISIBLE

        this.myNotificationsActivityRVAdapter = MyNotificationsActivityRVAdapter(activity,
                R.layout.item_my_notifications, noticeList)
        findViewById<RecyclerView>(R.id.quans_RecyclerView).adapter = myNotificationsActivityRVAdapter
        ThematicModeUtils.ToggleModeVieItemNormalLLRVDecoration(activity,
                findViewById<RecyclerView>(R.id.quans_RecyclerView),R.color.grey_f1,R.color.colorlineNight)
        findViewById<PullToRefreshLayout>(R.id.pull_layout).setRefreshListener(object : BaseRefreshListener {
            // Resets to page 1 in replace mode. last_page keeps its old value until this response
            // updates it.
            override fun refresh() {
                isLoadMore = 0
                currentPage = 1
                loadData()
            }

            // Example: with last_page 3 and currentPage 3, the page becomes 4, which is past 3, so
            // it drops back to 3 and only the load-more spinner is stopped, with no request sent.
            override fun loadMore() {
                isLoadMore = 1
                currentPage++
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
}
