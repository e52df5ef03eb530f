/*
 * Supplies wheel-picker rows for a list of CitysBean items, showing each item's name as its text.
 * The item count and the bounds-checked lookup come from BaseWheelAdapter.
 */
package com.bradano.common.adapter;

import android.content.Context;

import com.bradano.common.base.AddressModel2;

import java.util.List;

public class AreaWheelAdapter2 extends BaseWheelAdapter<AddressModel2.DataBean.ListBean.CitysBean> {


    /**
     * Constructor
     *
     * @param context The current context
     * @param list    The list of items
     */
    public AreaWheelAdapter2(Context context, List<AddressModel2.DataBean.ListBean.CitysBean> list) {
        super(context, list);
    }

    @Override
    protected CharSequence getItemText(int index) {
        // getItemData returns null for an index outside the list, so an out-of-range row gets null
        // text instead of throwing.
        AddressModel2.DataBean.ListBean.CitysBean item = getItemData(index);
        if (item != null) {
            return item.getName();
        } else {
            return null;
        }
    }
}
