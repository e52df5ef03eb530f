/*
 * Inflates a full-width share panel and wires its four target views so that a tap posts an empty
 * message to the caller's Handler and dismisses the panel. The cancel view only dismisses. The
 * caller tells the targets apart by the message's what value.
 */
package com.bradano.ruideweier.uitls.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bradano.ruideweier.R;

/**
 * Bottom share panel. A tap sends handler the target's code and closes the panel:
 * 910 WeChat Moments, 911 WeChat friend, 912 QQ, 913 QZone.
 */
public class SharePopuWindow extends PopupWindow {

    public SharePopuWindow(Activity activity, Handler handler) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
        View v = getContentView();
        int[] ids = {R.id.tv_share_wx_circle, R.id.tv_share_wx, R.id.tv_share_qq, R.id.tv_share_qzone};
        for (int i = 0; i < ids.length; i++) {
            // Codes follow array order starting at 910, so reordering ids changes which code each
            // target sends.
            final int what = 910 + i;
            v.findViewById(ids[i]).setOnClickListener(b -> {
                handler.sendEmptyMessage(what);
                dismiss();
            });
        }
        v.findViewById(R.id.tv_share_cancel).setOnClickListener(b -> dismiss());
    }
}
