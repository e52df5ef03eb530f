/*
 * A list adapter for QuansBean rows whose convert binds nothing, so each row shows its layout as
 * inflated; setIsNoShowLikeUse only stores a flag.
 */
package com.bradano.ruideweier.adapter;

import android.content.Context;

import com.bradano.RetrofitHttpApi.bean.QuansBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;

import java.util.List;

public class MyBuyFragmentAdapter extends PullRecylerBaseAdapter<QuansBean> {
    boolean isNoshow;

    public MyBuyFragmentAdapter(Context context, int layoutId,
                                List<QuansBean> datas) {
        super(context, layoutId, datas);

    }

    @Override
    public void convert(final PullRecylerViewHolder holder, QuansBean bean) {

    }


    public void setIsNoShowLikeUse(boolean isNoshow) {
        this.isNoshow = isNoshow;
    }


}
