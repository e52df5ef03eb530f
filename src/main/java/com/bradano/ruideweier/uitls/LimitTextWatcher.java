/*
 * Trims input past max in afterTextChanged and otherwise refreshes the counter and clear icon
 * through update. The constructor syncs both to the current text but does not attach the watcher;
 * the caller adds it to editText.
 */
package com.bradano.ruideweier.uitls;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Caps editText at max characters (the overflow just typed is removed, with a toast), shows the
 * number of characters left on counter and, when given, shows clearIcon while there is text;
 * tapping the icon clears the field.
 */
public class LimitTextWatcher implements TextWatcher {
    private final EditText editText;
    private final int max;
    private final Context context;
    private final TextView counter;
    private final View clearIcon;

    public LimitTextWatcher(EditText editText, int max, Context context, TextView counter) {
        this(editText, max, context, counter, null);
    }

    public LimitTextWatcher(EditText editText, int max, Context context, TextView counter, View clearIcon) {
        this.editText = editText;
        this.max = max;
        this.context = context;
        this.counter = counter;
        this.clearIcon = clearIcon;
        if (clearIcon != null) clearIcon.setOnClickListener(v -> editText.setText(""));
        update(editText.getText());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int over = s.length() - max;
        if (over > 0) {
            Toast.makeText(context, "你输入的字数已经达到了限制！", Toast.LENGTH_SHORT).show();
            // Deletes the over characters just before the cursor, the ones just typed or pasted:
            // max 10, length 13, cursor 7 removes 4..7.
            int end = editText.getSelectionEnd();
            // getSelectionEnd gives -1 without a selection; that, or a cursor closer to the start
            // than over, trims the end of the text instead.
            if (end < over) end = s.length();
            s.delete(end - over, end);
            // The delete fires afterTextChanged again with the trimmed text, and that pass runs
            // update.
            return;
        }
        update(s);
    }

    private void update(CharSequence s) {
        if (counter != null) counter.setText(String.valueOf(max - s.length()));
        if (clearIcon != null) clearIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
