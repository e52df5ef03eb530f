/*
 * Shows a short toast only when both the context and the text are non-null, and otherwise does
 * nothing.
 */
package com.bradano.common.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context context, String text) {
        if (null != context && null != text) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
