package com.bradano.ruideweier.uitls;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.bradano.common.utils.ShareUtil;
import com.bradano.ruideweier.R;

/** Day/night helpers; the night flag is ShareUtil "isNightMode" == "1". */
public class ThematicModeUtils {

    /** Adds a thin divider between the list items, in the day or night colour. */
    public static void ToggleModeVieItemNormalLLRVDecoration(Context context, RecyclerView recyclerView, int dayColorRes, int nightColorRes) {
        // Any other stored value, or none at all, means day mode.
        boolean night = "1".equals(new ShareUtil(context).GetContent("isNightMode"));
        int color = ContextCompat.getColor(context, night ? nightColorRes : dayColorRes);
        // The colour is fixed at this call, so a later mode switch needs a new decoration; each
        // call adds one more decoration.
        recyclerView.addItemDecoration(new NormalLLRVDecoration(
                context.getResources().getDimensionPixelSize(R.dimen.spacing_line), new ColorDrawable(color)));
    }
}
