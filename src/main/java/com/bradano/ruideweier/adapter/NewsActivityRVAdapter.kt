/*
 * Binds items from the news list, showing each title in tv_tab_content. Tapping a row's layout_bg
 * view starts NewsDetailsActivity with the item id under ArticleId, an empty Title, and an empty
 * Bundle under "data". These are the same extras the home news adapter sends.
 */
package com.bradano.ruideweier.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bradano.RetrofitHttpApi.bean.NewsBean
import com.bradano.common.adapter.PullRecylerBaseAdapter
import com.bradano.common.adapter.PullRecylerViewHolder
import com.bradano.ruideweier.R
import com.bradano.ruideweier.activity.NewsDetailsActivity

class NewsActivityRVAdapter(context: Context, layoutId: Int, datas: List<*>) : PullRecylerBaseAdapter<NewsBean.DataBeanX.NewsBeanX.DataBean>(context, layoutId, datas as MutableList<NewsBean.DataBeanX.NewsBeanX.DataBean>) {

    private var index = 0

    override fun convert(holder: PullRecylerViewHolder, data: NewsBean.DataBeanX.NewsBeanX.DataBean) {
        holder.setText(R.id.tv_tab_content, data.title.toString())
        // The listener captures the data bound at this point, so it is replaced whenever the
        // holder is rebound.
        holder.getView<View>(R.id.layout_bg).setOnClickListener {
            val intent = Intent()
            val bundle = Bundle()
            intent.setClass(context, NewsDetailsActivity::class.java)
            // The id is passed with its own type rather than as a string, unlike the notifications
            // adapter.
            intent.putExtra("ArticleId", data.id)
            intent.putExtra("Title", "")
            intent.putExtra("data", bundle)
            context.startActivity(intent)
        }
    }
}
