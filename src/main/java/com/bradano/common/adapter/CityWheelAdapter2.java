/*
 * Supplies wheel-picker rows for a list of ListBean entries, showing each entry's name as its
 * text. The item count and the bounds check come from BaseWheelAdapter.
 */
package com.bradano.common.adapter;

import android.content.Context;

import com.bradano.common.base.AddressModel2;

import java.util.List;

public class CityWheelAdapter2 extends BaseWheelAdapter<AddressModel2.DataBean.ListBean> {


    /**
     * Constructor
     *
     * @param context The current context
     * @param list    The list of items
     */
    public CityWheelAdapter2(Context context, List<AddressModel2.DataBean.ListBean> list) {
        super(context, list);
    }

    @Override
    protected CharSequence getItemText(int index) {
        // An index such as -1, or one equal to the list size, yields a null item and therefore
        // null text.
        AddressModel2.DataBean.ListBean item = getItemData(index);
        if (item != null) {
            return item.getName();
        } else {
            return null;
        }
    }
}
