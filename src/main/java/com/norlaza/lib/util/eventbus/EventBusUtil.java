/*
 * Thin wrappers over the default EventBus instance, with registration guarded by isRegistered
 * checks.
 */
package com.norlaza.lib.util.eventbus;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {

    /**
     * Registering an already registered subscriber does nothing (BaseFragment registers on every
     * onCreateView).
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        // The check makes a second unregister, or one with no register before it, do nothing.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void sendEvent(Event event) {
        // Delivered to every subscriber registered on the default bus for Event.
        EventBus.getDefault().post(event);
    }
}
