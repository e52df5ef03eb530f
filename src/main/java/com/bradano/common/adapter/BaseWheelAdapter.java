package com.bradano.common.adapter;

import android.content.Context;

import com.bradano.common.weiget.wheel.AbstractWheelTextAdapter;

import java.util.List;

/**
 * Base for wheel adapters backed by a list; the list is kept by reference, so changes to it show
 * through without copying.
 */
public abstract class BaseWheelAdapter<T> extends AbstractWheelTextAdapter {
    public static final int DEFAULT_LENGTH = -1;

    protected List<T> mList = null;

    /**
     * Constructor
     *
     * @param context The current context
     * @param list    The text array
     * @param length  Unused
     */
    public BaseWheelAdapter(Context context, List<T> list, int length) {
        super(context);
        this.mList = list;
    }

    /**
     * Constructor
     *
     * @param context The current context
     * @param list    The text array
     */
    public BaseWheelAdapter(Context context, List<T> list) {
        this(context, list, DEFAULT_LENGTH);
    }

    public T getItemData(int index) {
        // Bounds check so out-of-range positions return null; a null list still throws here and in
        // getItemsCount.
        if (index >= 0 && index < mList.size()) {
            return mList.get(index);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return mList.size();
    }
}
