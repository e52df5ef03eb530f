/*
 * Shows balance log entries with title, creation time and price. The log_type given at
 * construction applies to every row: "2" prefixes the price with "-" and colours it blue, "1"
 * prefixes "+" in black. Any other value leaves the plain price and the view's current colour.
 */
package com.bradano.ruideweier.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.bradano.RetrofitHttpApi.bean.BalanceLogBean;
import com.bradano.common.adapter.PullRecylerBaseAdapter;
import com.bradano.common.adapter.PullRecylerViewHolder;
import com.bradano.ruideweier.R;

import java.util.List;

public class MyWalletFragmentAdapter extends PullRecylerBaseAdapter<BalanceLogBean.DataBeanX.LogBean.DataBeanXX> {
    boolean isNoshow;
    /**
     * Fixed for the adapter's lifetime, so all rows of one adapter share the same sign and colour.
     */
    String log_type;
    public MyWalletFragmentAdapter(Context context, int layoutId,
                                   List<BalanceLogBean.DataBeanX.LogBean.DataBeanXX> datas,String log_type
    ) {
        super(context, layoutId, datas);
        this.log_type=log_type;

    }

    @Override
    public void convert(final PullRecylerViewHolder holder, BalanceLogBean.DataBeanX.LogBean.DataBeanXX bean) {
        holder.setText(R.id.tv_quans_limit,""+bean.getTitle());
        holder.setText(R.id.tv_quans_time,""+bean.getCreate_time());
        // The unsigned price written here remains only when log_type is empty or neither "1" nor
        // "2"; otherwise the next lines overwrite it.
        holder.setText(R.id.tv_price,""+bean.getPrice());

         TextView tv_price =  holder.getView(R.id.tv_price);
        if (!TextUtils.isEmpty(log_type)) {
            // For example, a price of 20 shows "-20" in blue when log_type is "2" and "+20" in
            // black when it is "1".
            if (log_type.equals("2")) {
                holder.setText(R.id.tv_price,"-"+bean.getPrice());
                tv_price.setTextColor(ContextCompat.getColor(context, R.color.blue_2C));
            } else if (log_type.equals("1")) {
                holder.setText(R.id.tv_price,"+"+bean.getPrice());
                tv_price.setTextColor(ContextCompat.getColor(context, R.color.black));
            }
        }



    }


    public void setIsNoShowLikeUse(boolean isNoshow) {
        this.isNoshow = isNoshow;
    }


}
