/*
 * Lists the purchasable reading packages as single-choice cards. Each card shows its course count
 * ("共N个课程") and its "￥" price, with the darker background marking the selected bean. A tap clears
 * every selection, marks the tapped card and posts a "reading_info" event carrying the tapped
 * position. It then refreshes the list so every background follows the flags.
 */
package com.bradano.ruideweier.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.bradano.RetrofitHttpApi.bean.getBuyPackageBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.bean.Event;
import com.bradano.ruideweier.R;

import java.util.List;

public class MyBuyFragmentTopicItemReadingAdapter extends PullRecylerBaseAdapter<getBuyPackageBean.DataBean.ReadingBean> {
    boolean isNoshow;

    public MyBuyFragmentTopicItemReadingAdapter(Context context, int layoutId,
                                                List<getBuyPackageBean.DataBean.ReadingBean> datas) {
        super(context, layoutId, datas);

    }

    @Override
    public void convert(final PullRecylerViewHolder holder, final getBuyPackageBean.DataBean.ReadingBean bean) {

        // A count of 3 renders as "共3个课程"; a null number renders as "共null个课程", because this is
        // string concatenation.
        holder.setText(R.id.tv_quans_limit, "共" + bean.getNumber() + "个课程");
        holder.setText(R.id.tv_quans_time, "￥" + bean.getPrice());
        if (bean.getSelect()) {
            holder.getView(R.id.cl_bg).setBackground(ContextCompat.getDrawable(context, R.drawable.grey_line_2c_background_2c_5r));
        } else {
            holder.getView(R.id.cl_bg).setBackground(ContextCompat.getDrawable(context, R.drawable.grey_line_f0_background_5r));
        }
        holder.getView(R.id.cl_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loop leaves exactly the tapped index selected, and the event fires once
                // inside it. With an adapter position of -1, every card is deselected and no event
                // fires.
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).setSelect(false);
                    if (holder.getAdapterPosition() == i) {
                        datas.get(i).setSelect(true);

                        EventBusUtil.sendEvent(new Event<>("reading_info", holder.getAdapterPosition()));

                    }

                }
                setDatas(datas);
                // Every row must rebind, so that the card selected before the tap loses its
                // highlight.
                notifyDataSetChanged();


            }
        });
    }


    public void setIsNoShowLikeUse(boolean isNoshow) {
        this.isNoshow = isNoshow;
    }


}
