/*
 * Binds news history items, showing each title in tv_tab_content. A tap does not open a screen; it
 * posts an event through EventBusUtil, and whichever subscriber handles that event decides what to
 * load.
 */
package com.bradano.ruideweier.adapter

import android.content.Context
import android.view.View
import com.bradano.RetrofitHttpApi.bean.NewsHistoryBean
import com.bradano.common.adapter.PullRecylerBaseAdapter
import com.bradano.common.adapter.PullRecylerViewHolder
import com.bradano.common.utils.EventBusUtil
import com.bradano.common.utils.bean.Event
import com.bradano.ruideweier.R

/**
 * The list cast checks only the list type; elements are treated as NewsHistoryBeanX when they are
 * bound.
 */
class NewsHistoryDataRVAdapter(context: Context, layoutId: Int, datas: List<*>) : PullRecylerBaseAdapter<NewsHistoryBean.DataBean.NewsHistoryBeanX>(context, layoutId, datas as MutableList<NewsHistoryBean.DataBean.NewsHistoryBeanX>) {

    private var index = 0

    override fun convert(holder: PullRecylerViewHolder, data: NewsHistoryBean.DataBean.NewsHistoryBeanX) {
        holder.setText(R.id.tv_tab_content, data.title.toString())
        holder.getView<View>(R.id.layout_bg).setOnClickListener (object : View.OnClickListener{
            override fun onClick(view: View?) {
                // The event carries the key "reload_data" and the item id converted to a string as
                // its payload.
                EventBusUtil.sendEvent(Event("reload_data", data.id.toString()));
            }
        })
    }
}
