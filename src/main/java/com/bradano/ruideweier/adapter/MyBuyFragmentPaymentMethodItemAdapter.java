/*
 * Shows payment methods as a single-choice list. Each row loads an icon with Glide, shows the
 * message text and draws a selected or unselected tick from the bean's select flag. A click makes
 * that row the only selected one and posts a "pay_s_info" event carrying its adapter position. It
 * then redraws the whole list so the old tick clears.
 */
package com.bradano.ruideweier.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bradano.RetrofitHttpApi.bean.PayItemBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.ruideweier.R;

import java.util.List;

public class MyBuyFragmentPaymentMethodItemAdapter extends PullRecylerBaseAdapter<PayItemBean> {
    boolean isNoshow;

    public MyBuyFragmentPaymentMethodItemAdapter(Context context, int layoutId,
                                                 List<PayItemBean> datas) {
        super(context, layoutId, datas);

    }

    @Override
    public void convert(final PullRecylerViewHolder holder, final PayItemBean bean) {
        ImageView iv=holder.getView(R.id.iv);
        ImageView iv_state=holder.getView(R.id.iv_state);
        Glide.with(context).load(bean.getImg()).into(iv);
        // Concatenating with "" means a null message is shown as the text "null" rather than
        // causing an error.
        holder.setText(R.id.tv_quans_limit,""+bean.getMsg());

        if(bean.getSelect()){
            iv_state.setImageResource(R.mipmap.ic_blue_white_tick_selected);
        }else {
            iv_state.setImageResource(R.mipmap.ic_blue_white_tick_unselect);
        }
        holder.getView(R.id.cl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every flag is cleared and only the row matching the clicked position is set, so
                // at most one item stays selected. If getAdapterPosition returns NO_POSITION (-1),
                // nothing matches, all selections clear and no event is sent.
                for(int i =0 ;i<datas.size();i++){
                    datas.get(i).setSelect(false);
                    if(holder.getAdapterPosition() ==  i){
                        datas.get(i).setSelect(true);
                        EventBusUtil.sendEvent(new Event<>("pay_s_info",holder.getAdapterPosition()));

                    }
                }
                setDatas(datas);
                // notifyDataSetChanged reruns convert on every visible row, so the tick images
                // follow the new flags.
                notifyDataSetChanged();
            }
        });


    }


    public void setIsNoShowLikeUse(boolean isNoshow) {
        this.isNoshow = isNoshow;
    }


}
