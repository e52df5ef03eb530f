/*
 * Callbacks marking when a wheel starts and stops scrolling.
 */
package com.bradano.common.weiget.wheel;

public interface MyOnWheelScrollListener {
	void onScrollingStarted(MyWheelView wheel);

	void onScrollingFinished(MyWheelView wheel);
}
