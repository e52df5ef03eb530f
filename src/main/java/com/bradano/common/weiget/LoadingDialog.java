package com.bradano.common.weiget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.bradano.common.R;

/**
 * Modal loading dialog: a spinner over a line of text; a touch outside does not close it.
 */
public class LoadingDialog extends Dialog {
    private final TextView tv_text;

    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.layout_loading_dialog);
        setCanceledOnTouchOutside(false);
        // Looked up after setContentView, once the view exists. The back key still closes the
        // dialog, because Dialog stays cancelable.
        tv_text = findViewById(R.id.tv_loading_text);
    }

    public void setText(String text) {
        tv_text.setText(text);
    }
}
