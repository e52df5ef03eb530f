/*
 * Keeps paired lists of tab labels and underline views, matched by index; both setters must run
 * before setViewWith or setLine, which read both lists.
 */
package com.bradano.ruideweier.uitls;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradano.ruideweier.R;

import java.util.List;

/** Tab header: the selected tab's text is highlighted and its underline shown. */
public class TabLineUtils {
    private List<View> lineViews;
    private List<TextView> textViews;

    public static TabLineUtils init() {
        return new TabLineUtils();
    }

    public void setLineViews(List<View> lineViews) {
        this.lineViews = lineViews;
    }

    public void setTextViews(List<TextView> textViews) {
        this.textViews = textViews;
    }

    /** Makes each underline as wide as the text of its tab. */
    public void setViewWith() {
        // Stops at the shorter list, so unpaired extras are left untouched.
        for (int i = 0; i < lineViews.size() && i < textViews.size(); i++) {
            TextView tv = textViews.get(i);
            ViewGroup.LayoutParams lp = lineViews.get(i).getLayoutParams();
            // A line view with no layout params yet is skipped.
            if (lp == null) continue;
            // Text width in pixels, rounded up: 47.3 becomes 48.
            lp.width = (int) Math.ceil(tv.getPaint().measureText(tv.getText().toString()));
            lineViews.get(i).setLayoutParams(lp);
        }
    }

    public void setLine(Context context, TextView selectedText, View selectedLine) {
        for (TextView tv : textViews) {
            // Compared by reference; a label not in the list leaves every label in the unselected
            // colour.
            tv.setTextColor(ContextCompat.getColor(context, tv == selectedText ? R.color.home_call : R.color.home_tab));
        }
        for (View line : lineViews) {
            // INVISIBLE, unlike GONE, keeps each hidden line's space.
            line.setVisibility(line == selectedLine ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
