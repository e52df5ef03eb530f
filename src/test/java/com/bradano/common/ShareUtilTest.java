/*
 * Checks that ShareUtil and ShareUtilList keep separate stores: clearing either one leaves the
 * other's values. It also checks that ShareUtil returns an empty string for a key that was never
 * set.
 */
package com.bradano.common;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.bradano.common.utils.ShareUtil;
import com.bradano.common.utils.ShareUtilList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareUtilTest {

    @Test
    public void clearingOneFileKeepsTheOther() {
        Context ctx = RuntimeEnvironment.getApplication();
        new ShareUtil(ctx).SetContent("xxToken", "t1");
        new ShareUtilList(ctx).SetContent("list", "cached");

        // Clearing the list store must leave the token in the other store.
        new ShareUtilList(ctx).ClearContent();
        assertEquals("t1", new ShareUtil(ctx).GetContent("xxToken"));

        new ShareUtilList(ctx).SetContent("list", "cached");
        // Clearing ShareUtil must not touch the cached list set just before.
        new ShareUtil(ctx).ClearContent();
        new ShareUtil(ctx).SetContent("xxToken", "");
        assertEquals("cached", new ShareUtilList(ctx).GetContent("list"));
        // A key never set comes back as an empty string, not null.
        assertEquals("", new ShareUtil(ctx).GetContent("userid"));
    }
}
