package com.bradano.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarSetUpUtils {

    /**
     * Colours the status bar; darkText asks for dark icons (API 23+). Below 23 dark icons are not
     * possible, so a light bar becomes grey to keep the white icons visible.
     */
    public static void setYtfStatusBar(Activity activity, int statusBarColor, boolean darkText) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // A translucent status bar ignores setStatusBarColor, and the colour is only drawn with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, so both flags are set first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only the light-status-bar bit is flipped. The decor view's other system UI flags are
            // kept.
            decor.setSystemUiVisibility(darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (darkText) {
            statusBarColor = Color.GRAY;
        }
        window.setStatusBarColor(statusBarColor);
    }
}
