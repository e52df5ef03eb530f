package com.bradano.ruideweier.uitls.recycleviewTools.decoration;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/** Gaps between the cells of a vertical grid and around its outer edges. */
public class FullVerGLRVDecoration extends SpaceDecoration {
    public FullVerGLRVDecoration(int size, Drawable drawable) {
        super(size, drawable, true);
    }

    /** drawableRes may be a drawable or a colour resource. */
    public FullVerGLRVDecoration(Context context, int size, int drawableRes) {
        // For a colour resource ContextCompat returns a ColorDrawable; one drawable paints every
        // gap.
        this(size, ContextCompat.getDrawable(context, drawableRes));
    }
}
