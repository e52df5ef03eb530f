/*
 * Builder that makes the status bar transparent, lays a view painted with the drawable under it,
 * and moves the activity content below it. Call setDrawable before init, which reads it; each init
 * call adds another bar view.
 */
package com.bradano.ruideweier.uitls;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/** Transparent status bar with a drawable painted behind it; the content starts below it. */
public class TStatusBarUtils {
    private final Activity activity;
    private Drawable drawable;

    private TStatusBarUtils(Activity activity) {
        this.activity = activity;
    }

    public static TStatusBarUtils with(Activity activity) {
        return new TStatusBarUtils(activity);
    }

    public TStatusBarUtils setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        // Lets the window draw beneath the status bar, so the added bar view shows through it.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // When the system dimension is not found, the bar gets height 0 and the content a top
        // padding of 0.
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        View bar = new View(activity);
        bar.setBackground(drawable);
        ((ViewGroup) window.getDecorView()).addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        View content = activity.findViewById(android.R.id.content);
        // Replaces, rather than adds to, any existing top padding.
        content.setPadding(content.getPaddingLeft(), height, content.getPaddingRight(), content.getPaddingBottom());
    }
}
