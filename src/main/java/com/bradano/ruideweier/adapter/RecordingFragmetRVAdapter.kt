/*
 * Adapter for message entries whose convert binds nothing, so each row shows only its layout's
 * static content; the untyped list passed in is cast to the entry type.
 */
package com.bradano.ruideweier.adapter

import android.content.Context

import com.bradano.RetrofitHttpApi.bean.MyMessageBean
import com.bradano.common.adapter.PullRecylerBaseAdapter
import com.bradano.common.adapter.PullRecylerViewHolder

class RecordingFragmetRVAdapter(context: Context, layoutId: Int, datas: List<*>) :
    PullRecylerBaseAdapter<MyMessageBean.DataBean.DATALISTBean>(context, layoutId, datas as MutableList<MyMessageBean.DataBean.DATALISTBean>) {

    private var index: Int = 0

    override fun convert(holder: PullRecylerViewHolder, data: MyMessageBean.DataBean.DATALISTBean) {

    }

}
