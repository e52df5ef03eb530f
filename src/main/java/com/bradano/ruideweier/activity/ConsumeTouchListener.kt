/*
 * Swallows every touch event by reporting it as handled, whatever the view.
 */
package com.bradano.ruideweier.activity

import android.view.MotionEvent
import android.view.View

class ConsumeTouchListener : View.OnTouchListener {


    override fun onTouch(v: View?, event: MotionEvent?): Boolean {

        return  true
    }
}
