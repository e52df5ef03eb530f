/*
 * Registers one subscriber twice through EventBusUtil, posts an event, unregisters, and posts
 * another. It expects the first event exactly once, with its code and data intact, and the second
 * not at all.
 */
package com.bradano.common;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.bradano.common.utils.EventBusUtil;
import com.bradano.common.utils.bean.Event;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventBusUtilTest {

    public static class Subscriber {
        final List<Event<?>> got = new ArrayList<>();

        /**
         * With ThreadMode.MAIN and posting from the main thread, EventBus delivers during the post
         * call, so no looper draining is needed.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventReceived(Event<?> event) {
            got.add(event);
        }
    }

    @Test
    public void deliversEventToRegisteredSubscriberOnce() {
        Subscriber s = new Subscriber();
        EventBusUtil.register(s);
        // The second register must not double delivery, which the count of 1 checks.
        EventBusUtil.register(s);
        EventBusUtil.sendEvent(new Event<>("re_take", "42"));
        EventBusUtil.unregister(s);
        EventBusUtil.sendEvent(new Event<>("re_take", "43"));

        assertEquals(1, s.got.size());
        assertEquals("re_take", s.got.get(0).getScode());
        assertEquals("42", s.got.get(0).getData());
    }
}
