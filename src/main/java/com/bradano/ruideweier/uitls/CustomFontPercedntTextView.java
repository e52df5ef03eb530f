/*
 * Text view that switches to bold condensed sans-serif after inflation, replacing any typeface
 * given by its XML attributes.
 */
package com.bradano.ruideweier.uitls;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** Number label in a condensed bold face. */
public class CustomFontPercedntTextView extends AppCompatTextView {
    public CustomFontPercedntTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
    }
}
