/*
 * Fragment extension returning its view, throwing NullPointerException when that is null.
 */
package com.bradano.ruideweier.fragment

import android.view.View

fun android.support.v4.app.Fragment.requireView(): View = view!!
