/*
 * Extends NestedScrollView to report when the user scrolls to the very bottom: every constructor
 * installs the class's own scroll listener, which compares the scroll offset with the bottom limit
 * and calls onNestedScrollChangeListener.onScrollChange only while isChildCanScroll is true and a
 * callback is set. Calling setOnScrollChangeListener from outside replaces that listener and stops
 * these callbacks.
 */
package uitls

import android.content.Context
import android.support.v4.widget.NestedScrollView
import android.util.AttributeSet

/**
 * 自定义 NestedScrollView，滚动到底部时回调监听
 */
class MyNestedScrollView : NestedScrollView {
    /**
     * Defaults to false, so callers must set it true before any bottom callback can fire.
     */
    var isChildCanScroll: Boolean = false

    internal var scrollChangeListener: NestedScrollView.OnScrollChangeListener =
            object : NestedScrollView.OnScrollChangeListener {
                override fun onScrollChange(
                        scrollView: NestedScrollView, scrollX: Int, scrollY: Int,
                        oldScrollX: Int, oldScrollY: Int
                ) {
                    // Bottom is the first child's height minus the viewport height, e.g. child
                    // 2000 and view 800 match only at exactly 1200; the view needs a direct child
                    // at index 0.
                    if (getScrollY() == scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight()) {
                        if (monNestedScrollChangeListener != null && isChildCanScroll) {
                            monNestedScrollChangeListener!!.onScrollChange()
                        }
                    }
                }
            }

    internal var monNestedScrollChangeListener: onNestedScrollChangeListener? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setOnScrollChangeListener(scrollChangeListener)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setOnScrollChangeListener(scrollChangeListener)
    }

    constructor(context: Context, monNestedScrollChangeListener: onNestedScrollChangeListener) : super(context) {
        setOnScrollChangeListener(scrollChangeListener)
        this.monNestedScrollChangeListener = monNestedScrollChangeListener
    }

    fun setOnNestedScrollChangeListener(monNestedScrollChangeListener: onNestedScrollChangeListener) {
        this.monNestedScrollChangeListener = monNestedScrollChangeListener
    }

    interface onNestedScrollChangeListener {
        fun onScrollChange()
    }
}
