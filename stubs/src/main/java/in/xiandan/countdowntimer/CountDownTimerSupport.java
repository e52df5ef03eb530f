// Stand-in for the CountDownTimerSupport library (in.xiandan): a pausable countdown on the main
// looper. start() reports the full time at once, then one onTick per interval, then onFinish();
// pause() keeps the part of the interval already run so resume() continues where it stopped.
package in.xiandan.countdowntimer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class CountDownTimerSupport {
    private static final int IDLE = 0, RUNNING = 1, PAUSED = 2;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long millisInFuture, countDownInterval;
    private OnCountDownTimerListener listener;
    private long millisLeft, nextTickAt, pausedRest;
    private int state = IDLE;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            millisLeft -= countDownInterval;
            if (millisLeft <= 0) {
                millisLeft = 0;
                state = IDLE;
                listener.onFinish();
            } else {
                listener.onTick(millisLeft);
                schedule(countDownInterval);
            }
        }
    };

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    public void start() {
        handler.removeCallbacks(tick);
        millisLeft = millisInFuture;
        state = RUNNING;
        nextTickAt = SystemClock.uptimeMillis();
        listener.onTick(millisLeft);
        schedule(countDownInterval);
    }

    public void pause() {
        if (state != RUNNING) return;
        handler.removeCallbacks(tick);
        pausedRest = Math.max(nextTickAt - SystemClock.uptimeMillis(), 0);
        state = PAUSED;
    }

    public void resume() {
        if (state != PAUSED) return;
        state = RUNNING;
        nextTickAt = SystemClock.uptimeMillis();
        schedule(pausedRest);
    }

    private void schedule(long delay) {
        nextTickAt += delay;
        handler.postAtTime(tick, nextTickAt);
    }
}
