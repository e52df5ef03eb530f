// Stand-in for the CountDownView library (com.ccaong.devel): a view showing the time left as text
// (days, hours, minutes, seconds as chosen by setStyle), counting down once a second on the main
// looper from start() until zero, pause(), or the given activity finishing.
package com.ccaong.devel.countdownview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Locale;

public class CountDownView extends FrameLayout {
    private static final long[] UNIT_SECONDS = {86400, 3600, 60, 1};
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView text = new TextView(getContext());
    private boolean showDay = true, showHour = true, showMinute = true, showSecond = true, showTitle = true;
    private long secondsLeft, nextTickAt;
    private Activity activity;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (activity != null && activity.isFinishing()) return;
            secondsLeft--;
            update();
            if (secondsLeft > 0) handler.postAtTime(this, nextTickAt += 1000);
        }
    };

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addView(text);
        update();
    }

    public void setStyle(boolean showDay, boolean showHour, boolean showMinute, boolean showSecond) {
        this.showDay = showDay;
        this.showHour = showHour;
        this.showMinute = showMinute;
        this.showSecond = showSecond;
        update();
    }

    public void showTitle(boolean show) {
        showTitle = show;
        update();
    }

    public void setCountDownTime(long time, CountDownConstant.CountDownTime unit) {
        secondsLeft = time * UNIT_SECONDS[unit.ordinal()];
        update();
    }

    public void start(Activity activity) {
        this.activity = activity;
        handler.removeCallbacks(tick);
        nextTickAt = SystemClock.uptimeMillis() + 1000;
        if (secondsLeft > 0) handler.postAtTime(tick, nextTickAt);
    }

    public void pause() {
        handler.removeCallbacks(tick);
    }

    private void update() {
        long rest = Math.max(secondsLeft, 0);
        boolean[] shown = {showDay, showHour, showMinute, showSecond};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            if (!shown[i]) continue;
            long part = rest / UNIT_SECONDS[i];
            rest -= part * UNIT_SECONDS[i];
            if (i == 0) {
                sb.append(part).append('天');
                continue;
            }
            if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '天') sb.append(':');
            sb.append(String.format(Locale.US, "%02d", part));
        }
        text.setText(showTitle ? "倒计时 " + sb : sb);
    }
}
