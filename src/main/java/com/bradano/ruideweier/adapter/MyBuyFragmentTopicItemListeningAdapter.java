/*
 * Lists the purchasable listening packages as single-choice cards. Each card shows the course
 * count as "共N个课程" and the price prefixed with "￥", with a darker background when its bean is
 * selected. Tapping a card deselects all the others, selects it and posts a "listen_info" event
 * with the tapped position. It then refreshes the whole list so every card redraws from the
 * updated flags.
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

public class MyBuyFragmentTopicItemListeningAdapter extends PullRecylerBaseAdapter<getBuyPackageBean.DataBean.ListeningBean> {
    boolean isNoshow;

    public MyBuyFragmentTopicItemListeningAdapter(Context context, int layoutId,
                                                  List<getBuyPackageBean.DataBean.ListeningBean> datas) {
        super(context, layoutId, datas);

    }

    @Override
    public void convert(final PullRecylerViewHolder holder, final getBuyPackageBean.DataBean.ListeningBean bean) {

        // A count of 5 yields "共5个课程" and a price of 99 yields "￥99", because both values are
        // plain string concatenations.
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
                // Clearing every flag before setting the tapped one keeps exactly one card
                // selected. When the holder has no adapter position (-1), all cards end up
                // unselected and no event is posted.
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).setSelect(false);
                    if (holder.getAdapterPosition() == i) {
                        datas.get(i).setSelect(true);

                        EventBusUtil.sendEvent(new Event<>("listen_info", holder.getAdapterPosition()));

                    }

                }
                setDatas(datas);
                // A full refresh is needed because the previously selected card, possibly far from
                // the tapped one, must swap back to the light background.
                notifyDataSetChanged();

            }
        });

    }


    public void setIsNoShowLikeUse(boolean isNoshow) {
        this.isNoshow = isNoshow;
    }


}
