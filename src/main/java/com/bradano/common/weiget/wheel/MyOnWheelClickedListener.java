/*
 * Callback reporting a tap on the item at itemIndex of a wheel.
 */
package com.bradano.common.weiget.wheel;

public interface MyOnWheelClickedListener {
	void onItemClicked(MyWheelView wheel, int itemIndex);
}
