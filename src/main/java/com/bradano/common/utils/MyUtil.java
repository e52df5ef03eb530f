package com.bradano.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.WindowManager;

public class MyUtil {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * This is one timestamp for the whole app. An accepted click on any button blocks clicks on
     * all others for a second.
     */
    private static long lastClickTime;

    public static void FinishWithAnim(Activity activity) {
        activity.finish();
        // This is called after finish so the slide applies to this activity's closing.
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Sets the window alpha, dimming the screen behind a popup (1 restores it).
     */
    public static void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * True when the click may proceed: at least MIN_CLICK_DELAY_TIME has passed since the last
     * accepted click. A repeat within that time returns false and is not counted.
     */
    public static boolean isClickAllowed() {
        // elapsedRealtime is monotonic, so changing the wall clock cannot block or free clicks.
        // For example, after a click accepted at 5000 ms, one at 5800 is refused and one at 6000
        // is allowed, since the gap is not under 1000.
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
