/*
 * Drives a minimal BaseActivity subclass in Robolectric to check the shared screen frame. The
 * title comes from setTopTitle, and the no-content panel stays hidden while a network is reported.
 * onDialogStart shows a dialog. With no active network, the panel shows and its retry view calls
 * loadData.
 */
package com.bradano.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.bradano.common.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest {

    /**
     * Screen counts loadData calls and returns the base class's loadingAgainListener so the retry
     * click can be traced.
     */
    public static class Screen extends BaseActivity {
        int loads;
        public void init() { }
        public void loadData() { loads++; }
        public int setLayout() { return R.layout.text_no_content; }
        public OnLoadingAgainClickListener setOnLoadingAgainClickListener() { return loadingAgainListener; }
        public String setTopTitle() { return "News"; }
    }

    @Test
    public void frameShowsTitleLoadingDialogAndOfflinePanel() {
        Screen online = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals("News", online.top_title.getText().toString());
        assertEquals(View.GONE, online.findViewById(R.id.NoContent).getVisibility());
        online.onDialogStart();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the next screen built start in the offline state.
        shadowOf(cm).setActiveNetworkInfo(null);
        Screen offline = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals(View.VISIBLE, offline.findViewById(R.id.NoContent).getVisibility());
        // The retry click goes through the listener that Screen returned from
        // setOnLoadingAgainClickListener.
        offline.findViewById(R.id.loading_again).performClick();
        // The count must be exactly 1 after the click.
        assertEquals(1, offline.loads);
    }
}
