/*
 * Shows one log type's balance log as a paged list in a pull-to-refresh RecyclerView. init reads
 * the "log_type" argument, binds the adapter to the shared dataBeen list, registers the refresh
 * and load-more handlers, then requests the first page. loadData sends the stored token, log type,
 * page size and page number. A response with code 1 updates page and page_count from the server
 * and passes the entries to initData, which replaces or appends them depending on isLoadMore.
 * Every exit from loadData, including the early return and failure, stops both pull indicators.
 */
package com.bradano.ruideweier.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bradano.RetrofitHttpApi.Constant
import com.bradano.RetrofitHttpApi.bean.BalanceLogBean
import com.bradano.RetrofitHttpApi.service.RetrofitHttpService
import com.bradano.RetrofitHttpApi.utils.RetrofitUtils
import com.bradano.common.base.BaseFragment
import com.bradano.common.utils.EventBusUtil
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.ToastUtil
import com.bradano.common.utils.bean.Event
import com.bradano.ruideweier.R
import com.bradano.ruideweier.adapter.MyWalletFragmentAdapter
import com.bradano.ruideweier.uitls.NormalLLRVDecoration
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import kotlinx.android.synthetic.main.fm_my_wallet.*
import java.util.ArrayList
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyWalletFragment : BaseFragment() {
    /**
     * Backing list shared with the adapter; initData changes it in place and then passes it to
     * updatalist.
     */
    private var dataBeen: ArrayList<BalanceLogBean.DataBeanX.LogBean.DataBeanXX>? = null
    internal var quansAdapter: MyWalletFragmentAdapter? = null
    private var page = 1
    /**
     * Last page reported by the server. Starting at 1 means a load-more before any response moves
     * page to 2, which exceeds it and only shows the no-more toast.
     */
    private var page_count = 1
    private var isLoadMore = false////是否加载更多
    var quansTypes = 1

    private var log_type: String = "0"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fm_my_wallet, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun init() {
        val bundle = arguments

        // Throws if the fragment was created without arguments.
        log_type = bundle!!.getString("log_type")



        dataBeen = ArrayList()
        quansAdapter = MyWalletFragmentAdapter(activity, R.layout.item_my_wallet,
                dataBeen, log_type)
        val linearLayoutManager = LinearLayoutManager(activity)
        quans_RecyclerView!!.layoutManager = linearLayoutManager
        quans_RecyclerView!!.adapter = quansAdapter

        quans_RecyclerView.addItemDecoration(NormalLLRVDecoration(resources.getDimensionPixelSize(R.dimen.spacing_line),
                ColorDrawable(ContextCompat.getColor(activity!!, R.color.grey_f1))))

        pull_layout!!.setRefreshListener(object : BaseRefreshListener {
            override fun refresh() {
                // Refresh also broadcasts an "update_info" event with "0" before reloading from
                // page 1.
                EventBusUtil.sendEvent(Event("update_info", "0"))

                isLoadMore = false
                page = 1
                loadData()
            }

            override fun loadMore() {
                page++
                isLoadMore = true
                // page is incremented before the check: with page_count 3 and page 3, page becomes
                // 4 and no request is made.
                if (page > page_count) {
                    showToast(activity, getString(R.string.no_more_content))
                    pull_layout!!.finishLoadMore()
                } else {
                    loadData()
                }
            }
        })
        loadData()
    }

    override fun loadData() {
        val xxToken = ShareUtil(activity).GetContent("xxToken")
        // With no stored token, no request is sent, but the indicators are still finished so the
        // pull layout does not stay spinning.
        if (TextUtils.isEmpty(xxToken)) {
            if (pull_layout != null) {
                pull_layout!!.finishRefresh()
                pull_layout!!.finishLoadMore()
            }
            return
        }

        val params = TreeMap<String, String>()
        params["xxToken"] = xxToken
        params["log_type"] = log_type

        // Fixed at 10 entries per request.
        params["page_size"] = "10"
        params["page"] = page.toString()
        // The TreeMap keeps parameters sorted by key.
        val param = Constant.putAddConstantParams(params)

        val service = RetrofitUtils.getRetrofit().create(RetrofitHttpService::class.java)

        service.getBalanceLog(param).enqueue(object : Callback<BalanceLogBean> {
            override fun onResponse(call: Call<BalanceLogBean>, response: Response<BalanceLogBean>) {
                try {
                    // The callback can arrive after the fragment's view is gone, so the synthetic
                    // view is null-checked.
                    if (pull_layout != null) {
                        pull_layout!!.finishRefresh()
                        pull_layout!!.finishLoadMore()
                    }

                    if (response.body()!!.code == 1) {
                        if (response.body()!!.data.log != null) {
                            // A zero current_page or last_page leaves the local value unchanged.
                            if (response.body()!!.data.log.current_page != 0) {
                                page = response.body()!!.data.log.current_page
                            }
                            if (response.body()!!.data.log.last_page != 0) {
                                page_count = response.body()!!.data.log.last_page
                            }
                        }
                        initData(response.body()!!.data.log.data)

                    } else {
                        ToastUtil.showToast(activity, response.body()!!.msg)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun onFailure(call: Call<BalanceLogBean>, t: Throwable) {
                if (pull_layout != null) {
                    pull_layout!!.finishRefresh()
                    pull_layout!!.finishLoadMore()
                }
            }
        })
    }


    /**
     * 初始化数据
     */
    private fun initData(mData: List<BalanceLogBean.DataBeanX.LogBean.DataBeanXX>?) {
        // A refresh replaces the list and a load-more appends to it. A null mData on refresh
        // leaves the list empty.
        if (!isLoadMore) {
            dataBeen!!.clear()
            if (mData != null)
                dataBeen!!.addAll(mData)

        } else {
            if (mData != null)
                dataBeen!!.addAll(mData)

        }
        // The adapter is refreshed even when nothing was added.
        quansAdapter!!.updatalist(dataBeen)
    }
}
