package com.bradano.ruideweier.uitls.recycleviewTools.decoration;

import android.graphics.drawable.Drawable;

/** Gaps between the cells of a vertical grid, none at the outer edges. */
public class NormalVerGLRVDecoration extends SpaceDecoration {
    public NormalVerGLRVDecoration(int size, Drawable drawable) {
        // full = false: gaps only between cells, nothing on the outer edges.
        super(size, drawable, false);
    }
}
