package com.bradano.ruideweier.uitls.recycleviewTools.decoration;

import android.graphics.drawable.Drawable;

/** Gaps between the items of a vertical list and around its edges (per column on a grid). */
public class FullLLRVDecoration extends SpaceDecoration {
    public FullLLRVDecoration(int size, Drawable drawable) {
        // full = true: the outer edges get the same gap as the spaces between items.
        super(size, drawable, true);
    }
}
