/*
 * Sets up a pull-to-refresh list of QuansBean items bound through MyBuyFragmentAdapter to an
 * initially empty list. A refresh resets page to 1, while load-more advances page and stops at
 * page_count with a toast. loadData first checks for a logged-in user id and, when none is set,
 * ends both the refresh and load-more indicators before returning.
 */
package com.bradano.ruideweier.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bradano.RetrofitHttpApi.bean.QuansBean
import com.bradano.common.base.BaseApplication
import com.bradano.common.base.BaseFragment
import com.bradano.ruideweier.R
import com.bradano.ruideweier.adapter.MyBuyFragmentAdapter
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout
import kotlinx.android.synthetic.main.fm_my_wallet.*

class MyBuyFragment : BaseFragment() {
    private var dataBeen: List<QuansBean>? = null
    private var isLoadMore: Boolean = false
    private var isRefresh: Boolean = false
    private var is_used: String? = null
    internal var quansAdapter: MyBuyFragmentAdapter? = null
    var quansTypes: Int = 1
    private var page = 1
    // With page starting at 1 and page_count fixed at 1, the first load-more makes page 2, which
    // exceeds 1, so the toast shows and loading stops.
    private val page_count = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fm_my_wallet, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }
    override fun init() {
        is_used = arguments!!.getString("is_used")
        // The adapter receives this same empty list object at construction.
        dataBeen = ArrayList()
        quansAdapter = MyBuyFragmentAdapter(activity, R.layout.item_my_buy, dataBeen)
        val linearLayoutManager = LinearLayoutManager(activity)
        quans_RecyclerView!!.setLayoutManager(linearLayoutManager)
        quans_RecyclerView!!.setAdapter(quansAdapter)
        pull_layout.setRefreshListener(object : BaseRefreshListener {
            override fun refresh() {
                isLoadMore = false
                page = 1
                loadData()
            }

            override fun loadMore() {
                // The page counter is incremented before the limit check and stays raised after an
                // early return; only refresh puts it back to 1.
                page++
                isLoadMore = true
                if (page > page_count) {
                    BaseFragment.showToast(activity, getString(R.string.no_more_content))
                    pull_layout.finishLoadMore()
                    return
                }
                loadData()
            }
        })
        loadData()
    }

    override fun loadData() {
        if(TextUtils.isEmpty(BaseApplication.user_id)) {
            // The view may be gone if loadData runs after the layout is torn down, so the
            // indicators are touched only when it still exists.
            if(pull_layout != null) {
                pull_layout.finishRefresh()
                pull_layout.finishLoadMore()
            }
            return
        }
    }
}
