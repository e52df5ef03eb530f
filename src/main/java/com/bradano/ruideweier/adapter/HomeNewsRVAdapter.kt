/*
 * Binds home-screen news items, showing each title in tv_tab_content. Tapping a row's layout_bg
 * view starts NewsDetailsActivity with the item id as ArticleId, an empty Title, and an empty
 * Bundle under "data".
 */
package com.bradano.ruideweier.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bradano.RetrofitHttpApi.bean.homeBean
import com.bradano.common.adapter.PullRecylerBaseAdapter
import com.bradano.common.adapter.PullRecylerViewHolder
import com.bradano.ruideweier.R
import com.bradano.ruideweier.activity.NewsDetailsActivity

class HomeNewsRVAdapter(context: Context, layoutId: Int, datas: List<*>) : PullRecylerBaseAdapter<homeBean.DataBean.NewsMsgBean>(context, layoutId, datas as MutableList<homeBean.DataBean.NewsMsgBean>) {

    private var index = 0

    override fun convert(holder: PullRecylerViewHolder, data: homeBean.DataBean.NewsMsgBean) {
        holder.setText(R.id.tv_tab_content, data.title.toString())
        // The listener is set again on each bind, so a recycled row opens the item it currently
        // shows.
        holder.getView<View>(R.id.layout_bg).setOnClickListener {
            val intent = Intent()
            val bundle = Bundle()
            intent.setClass(context, NewsDetailsActivity::class.java)
            intent.putExtra("ArticleId", data.id)
            // An empty Title is passed, unlike the notifications adapter, which passes the item
            // title.
            intent.putExtra("Title", "")
            intent.putExtra("data", bundle)
            context.startActivity(intent)
        }
    }
}
