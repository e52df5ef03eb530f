/*
 * Lists About-us entries by title, and tapping a row opens UrlArticleWebActivity for that item.
 */
package com.bradano.ruideweier.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.bradano.RetrofitHttpApi.bean.AboutUsBean
import com.bradano.common.adapter.PullRecylerBaseAdapter
import com.bradano.common.adapter.PullRecylerViewHolder
import com.bradano.ruideweier.R
import com.bradano.ruideweier.activity.UrlArticleWebActivity

/**
 * Each row opens UrlArticleWebActivity for that item.
 */
class AboutsActivityRVAdapter(context: Context, layoutId: Int, datas:List<AboutUsBean.DataBean.ListBean>) : PullRecylerBaseAdapter<AboutUsBean.DataBean.ListBean>(context, layoutId, datas) {

    private  var index = 0
    @SuppressLint("ResourceType")
    override fun convert(holder: PullRecylerViewHolder, data: AboutUsBean.DataBean.ListBean) {
        holder.setText(R.id.tv_title, data.title.toString())

        // The listener is set again on each bind, so a recycled row always opens the item it
        // currently shows.
        holder.getView<View>(R.id.cl_item).setOnClickListener(
            object : View.OnClickListener{
                override fun onClick(v: View?) {
                    val intent = Intent()
                    val bundle = Bundle()
                    intent.setClass(context, UrlArticleWebActivity::class.java)
                    // A non-empty ArticleId sends the activity down its article-detail branch; no
                    // ArticleType is put, so the type stays "".
                    intent.putExtra("ArticleId",data.id)
                    intent.putExtra("Title",data.title.toString())
                    // The bundle is empty, and UrlArticleWebActivity reads only ArticleId, Title
                    // and ArticleType.
                    intent.putExtra("data", bundle)
                    context.startActivity(intent)
                }
            }
        )

    }
}
