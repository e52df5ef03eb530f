package com.bradano.ruideweier.uitls;

import android.animation.ValueAnimator;
import android.widget.TextView;

/** Count-up animation for number labels. */
public class AnimationUtils {

    /** True for a plain decimal number such as "12" or "3.5". */
    public static boolean isNumeric(String str) {
        // No sign, exponent or bare dot: "-1", "1e3", ".5" and "5." all return false.
        return str != null && str.matches("[0-9]+(\\.[0-9]+)?");
    }

    /** Counts the text of textView up from 0 to value; whole numbers show without decimals. */
    public static void addTextViewAddAnim(final TextView textView, final double value) {
        // Tested on the double before the float cast. 12.0 counts up to "12"; 3.14 ends as "3.1".
        final boolean whole = value == Math.floor(value);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, (float) value);
        animator.setDuration(800);
        animator.addUpdateListener(a -> {
            float v = (float) a.getAnimatedValue();
            textView.setText(whole ? String.valueOf(Math.round(v)) : String.format(java.util.Locale.US, "%.1f", v));
        });
        animator.start();
    }
}
