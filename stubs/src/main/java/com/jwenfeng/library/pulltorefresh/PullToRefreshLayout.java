// Stand-in for the PullToRefresh library (com.jwenfeng): a container around one scrolling child.
// Dragging the child down while it is at its top (or up while at its bottom) past a threshold
// calls refresh() (or loadMore()) on release; the child then stays offset until finishRefresh()
// (or finishLoadMore()) is called.
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PullToRefreshLayout extends FrameLayout {
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private final float threshold = 60 * getResources().getDisplayMetrics().density;
    private BaseRefreshListener listener;
    private boolean canRefresh = true, canLoadMore = true, refreshing, loading;
    private float downY;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        this.listener = listener;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void finishRefresh() {
        refreshing = false;
        settle(0);
    }

    public void finishLoadMore() {
        loading = false;
        settle(0);
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /**
     * Only the child is moved. Unlike the library, this stub shows no header or footer view with
     * refresh text.
     */
    private void settle(float offset) {
        if (content() != null) content().setTranslationY(offset);
    }

    /** Whether a drag of dy (positive = downwards) pulls past the content's edge. */
    private boolean pulls(float dy) {
        View c = content();
        if (c == null || refreshing || loading || Math.abs(dy) <= touchSlop) return false;
        return dy > 0 ? canRefresh && !c.canScrollVertically(-1) : canLoadMore && !c.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pulls(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                settle(pulls(dy) ? dy / 2 : 0);
                return true;
            case MotionEvent.ACTION_UP:
                if (pulls(dy) && Math.abs(dy) / 2 >= threshold && listener != null) {
                    if (dy > 0) refreshing = true; else loading = true;
                    settle(dy > 0 ? threshold : -threshold);
                    if (dy > 0) listener.refresh(); else listener.loadMore();
                } else {
                    settle(0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle(0);
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
