/*
 * All three calls act on the process-wide default bus; register is skipped for a subscriber
 * already registered, since EventBus rejects a second registration.
 */
package com.bradano.common.utils;

import com.bradano.common.utils.bean.Event;

import org.greenrobot.eventbus.EventBus;

/**
 * Static access to the default EventBus.
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(Event<?> event) {
        EventBus.getDefault().post(event);
    }
}
