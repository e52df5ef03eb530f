/*
 * Wheel-picker adapter over the same ListBean type as CityWheelAdapter2. It shows each entry's
 * name and gives null text for any index the base class rejects.
 */
package com.bradano.common.adapter;

import android.content.Context;

import com.bradano.common.base.AddressModel2;

import java.util.List;

public class ProvinceWheelAdapter2 extends BaseWheelAdapter<AddressModel2.DataBean.ListBean> {

	
	
	/**
	 * Constructor
	 * @param context the current context
	 * @param list province array
	 */
	public ProvinceWheelAdapter2(Context context, List<AddressModel2.DataBean.ListBean> list) {
		super(context, list);
	}

    @Override
    protected CharSequence getItemText(int index) {
        AddressModel2.DataBean.ListBean item = getItemData(index);
        return item!=null?item.getName():null;
    }
}
