/*
 * Callback a wheel uses to report its selection moving from oldValue to newValue.
 */
package com.bradano.common.weiget.wheel;

public interface MyOnWheelChangedListener {
	void onChanged(MyWheelView wheel, int oldValue, int newValue);
}
