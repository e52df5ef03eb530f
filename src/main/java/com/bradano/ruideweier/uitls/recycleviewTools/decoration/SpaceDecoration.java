/*
 * Base for the spacing decorations: getItemOffsets splits each gap between neighbouring cells so
 * every column gets about the same total inset, and onDraw fills that space with drawable.
 */
package com.bradano.ruideweier.uitls.recycleviewTools.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Equal gaps of size between the items of a vertical list or grid (a list is a grid of one
 * column), painted with drawable. full = the outer edges get the gap too.
 */
abstract class SpaceDecoration extends RecyclerView.ItemDecoration {
    private final int size;
    private final Drawable drawable;
    private final boolean full;
    private final Rect bounds = new Rect();

    SpaceDecoration(int size, Drawable drawable, boolean full) {
        this.size = size;
        this.drawable = drawable;
        this.full = full;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        // A non-grid layout counts as one column, with the position as the row.
        int spans = 1, column = 0, row = position;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) parent.getLayoutManager();
            spans = grid.getSpanCount();
            column = grid.getSpanSizeLookup().getSpanIndex(position, spans);
            row = grid.getSpanSizeLookup().getSpanGroupIndex(position, spans);
        }
        if (full) {
            // Full, size 12, three columns: left/right are 12/4, 8/8, 4/12, so every gap and both
            // edges are 12; the first row gets a top gap and each row a bottom one.
            outRect.set(size - column * size / spans, row == 0 ? size : 0, (column + 1) * size / spans, size);
        } else {
            // Normal, same numbers: 0/8, 4/4, 8/0, so inner gaps are 12 and edges 0; only rows
            // after the first get a top gap.
            outRect.set(column * size / spans, row > 0 ? size : 0, size - (column + 1) * size / spans, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (drawable == null || parent.getLayoutManager() == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Decorated bounds cover the child plus its offsets and margins; the four strips
            // around the child fill exactly that space.
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
            fill(c, bounds.left, bounds.top, bounds.right, t);
            fill(c, bounds.left, b, bounds.right, bounds.bottom);
            fill(c, bounds.left, t, l, b);
            fill(c, r, t, bounds.right, b);
        }
    }

    private void fill(Canvas c, int left, int top, int right, int bottom) {
        // Skips strips of zero or negative size, such as a side without offset.
        if (right <= left || bottom <= top) return;
        drawable.setBounds(left, top, right, bottom);
        drawable.draw(c);
    }
}
