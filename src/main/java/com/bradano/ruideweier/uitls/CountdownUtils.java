/*
 * Disables a text view for 60 seconds, showing the whole seconds left once a second, then restores
 * the text it had when the countdown began.
 */
package com.bradano.ruideweier.uitls;

import android.os.CountDownTimer;
import android.widget.TextView;

/** "Get code" button countdown: disabled and showing "60s", "59s", ... then restored. */
public class CountdownUtils {
    private final TextView view;

    public CountdownUtils(TextView view) {
        this.view = view;
    }

    public void startCountdown() {
        final CharSequence text = view.getText();
        view.setEnabled(false);
        new CountDownTimer(60_000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Any remaining fraction counts as a whole second, e.g. 59,400 ms left shows
                // "60s".
                view.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                view.setText(text);
                view.setEnabled(true);
            }
        }.start();
    }
}
