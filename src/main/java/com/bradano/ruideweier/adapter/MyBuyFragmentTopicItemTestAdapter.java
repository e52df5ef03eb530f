/*
 * Lists the purchasable test-paper packages as single-choice cards. Each card shows "N套试卷" and a
 * "￥" price, and its background reflects the bean's select flag. A tap resets every flag, selects
 * the tapped card, posts a "test_info" event with its adapter position, and redraws all rows.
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

public class MyBuyFragmentTopicItemTestAdapter extends PullRecylerBaseAdapter<getBuyPackageBean.DataBean.TestPaperBean> {
    boolean isNoshow;

    public MyBuyFragmentTopicItemTestAdapter(Context context, int layoutId,
                                             List<getBuyPackageBean.DataBean.TestPaperBean> datas) {
        super(context, layoutId, datas);

    }

    @Override
    public void convert(final PullRecylerViewHolder holder, final getBuyPackageBean.DataBean.TestPaperBean bean) {

        // A number of 10 renders as "10套试卷"; unlike the listening and reading rows, the count
        // comes first with no "共" prefix.
        holder.setText(R.id.tv_quans_limit, bean.getNumber() + "套试卷");
        holder.setText(R.id.tv_quans_time, "￥" + bean.getPrice());
        if (bean.getSelect()) {
            holder.getView(R.id.cl_bg).setBackground(ContextCompat.getDrawable(context, R.drawable.grey_line_2c_background_2c_5r));
        } else {
            holder.getView(R.id.cl_bg).setBackground(ContextCompat.getDrawable(context, R.drawable.grey_line_f0_background_5r));
        }
        holder.getView(R.id.cl_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the index equal to the tapped adapter position stays selected, so the list
                // never holds two selections. A position of -1, as when the row is being removed,
                // clears everything without sending the event.
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).setSelect(false);
                    if (holder.getAdapterPosition() == i) {
                        datas.get(i).setSelect(true);
                        EventBusUtil.sendEvent(new Event<>("test_info", holder.getAdapterPosition()));

                    }

                }
                setDatas(datas);
                // Redrawing all rows resets the background of whichever card was selected before.
                notifyDataSetChanged();

            }
        });

    }


    public void setIsNoShowLikeUse(boolean isNoshow) {
        this.isNoshow = isNoshow;
    }


}
