package com.bradano.ruideweier.uitls;

import android.graphics.drawable.Drawable;

import com.bradano.ruideweier.uitls.recycleviewTools.decoration.NormalVerGLRVDecoration;

/** Divider of the given size between the items of a vertical list, none at the edges. */
public class NormalLLRVDecoration extends NormalVerGLRVDecoration {
    public NormalLLRVDecoration(int size, Drawable drawable) {
        // Adds nothing; size and drawable pass unchanged to NormalVerGLRVDecoration.
        super(size, drawable);
    }
}
