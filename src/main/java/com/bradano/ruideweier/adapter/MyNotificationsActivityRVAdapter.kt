/*
 * Binds notice items, showing each title in tv_tab_content. Tapping a row's layout_bg view starts
 * NotificationsDetailsActivity with the notice id as a string under ArticleId, the notice title
 * under Title, and an empty Bundle under "data".
 */
package com.bradano.ruideweier.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bradano.RetrofitHttpApi.bean.NoticeBean
import com.bradano.common.adapter.PullRecylerBaseAdapter
import com.bradano.common.adapter.PullRecylerViewHolder
import com.bradano.ruideweier.R
import com.bradano.ruideweier.activity.NotificationsDetailsActivity

class MyNotificationsActivityRVAdapter(context: Context, layoutId: Int, datas: List<*>) : PullRecylerBaseAdapter<NoticeBean.DataBeanX.NoticeBeanX.DataBean>(context, layoutId, datas as MutableList<NoticeBean.DataBeanX.NoticeBeanX.DataBean>) {

    private var index = 0

    override fun convert(holder: PullRecylerViewHolder, data: NoticeBean.DataBeanX.NoticeBeanX.DataBean) {
        holder.setText(R.id.tv_tab_content, data.title.toString())
        holder.getView<View>(R.id.layout_bg).setOnClickListener {
            val intent = Intent()
            val bundle = Bundle()
            intent.setClass(context, NotificationsDetailsActivity::class.java)
            // The id is converted with toString, so the receiver gets a String extra whatever type
            // the id has.
            intent.putExtra("ArticleId", data.id.toString())
            intent.putExtra("Title", data.title)
            // The bundle is created empty and filled nowhere, so "data" carries no values.
            intent.putExtra("data", bundle)
            context.startActivity(intent)
        }
    }
}
