package com.bradano.common.weiget.wheel;

import android.content.Context;

/**
 * The simple Array wheel adapter
 * @param <T> the element type
 */
public class MyArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
	
	// items
    private T items[];
    
    /**
     * Constructor
     * @param context the current context
     * @param items the items
     */
    public MyArrayWheelAdapter(Context context, T items[]) {
        // The array is stored as given, so later changes to it show up in the wheel.
        super(context);
        
        this.items = items;
    }

	@Override
	public CharSequence getItemText(int index) {
		// An index out of range returns null rather than throwing.
		if (index >= 0 && index < items.length) {
			T item = items[index];
			if (item instanceof CharSequence) {
				return (CharSequence) item;
			}
			// An element that is not text is shown by its toString, and a null element throws
			// here.
			return item.toString();
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}
    
}
