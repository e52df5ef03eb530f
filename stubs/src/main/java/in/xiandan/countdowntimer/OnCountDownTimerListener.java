// Stand-in for the CountDownTimerSupport library (in.xiandan): callbacks of CountDownTimerSupport.
package in.xiandan.countdowntimer;

public interface OnCountDownTimerListener {
    void onTick(long millisUntilFinished);

    void onFinish();

    /**
     * This stub never calls onCancel. The library calls it when a countdown is ended with stop().
     */
    void onCancel();
}
