package com.bradano.ruideweier.uitls.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/** Shows one of its views at a time and scrolls to the next one upwards every 3 seconds. */
public class VerticalSwitchTextView extends ViewFlipper {

    public VerticalSwitchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        // The new view enters from one height below while the old one leaves one height up; 500 ms
        // each, well within the 3 s interval.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(500);
        return a;
    }

    /** Replaces the shown views; switching runs while there is more than one. */
    public void setViews(List<View> views) {
        // Stopped first so that no flip runs while the children are being replaced.
        stopFlipping();
        removeAllViews();
        for (View v : views) addView(v);
        // With one view, or none, flipping stays off.
        if (views.size() > 1) startFlipping();
    }
}
