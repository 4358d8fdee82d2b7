/*
 * Lazily created singleton around one Otto Bus, whose default enforcement demands the main thread
 * for register, unregister and post. post delivers to @Subscribe methods synchronously on the
 * posting thread.
 */
package com.Renrivo.android.slitte.utils.events;

import com.squareup.otto.Bus;

/**
 * The app's one event bus, on the main thread.
 */
public class EventBus {
    private static EventBus INSTANCE;

    private Bus bus = new Bus();

    public static EventBus getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new EventBus();
        }
        return INSTANCE;
    }

    public void register(Object subscriber) {
        this.bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        this.bus.unregister(subscriber);
    }

    public void post(Object event) {
        this.bus.post(event);
    }
}
