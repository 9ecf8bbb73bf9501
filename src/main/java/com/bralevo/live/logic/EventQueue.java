/*
 * Delivers events to registered listeners through the Handler from U.handler(). Each postEvent
 * queues one task, and that task calls every listener registered when it runs, passing the event
 * and its data (null for the one-argument form).
 */
package com.bralevo.live.logic;

import com.bralevo.live.utils.U;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Delivers posted events to the listeners on the main looper, in the order they were posted. */
public class EventQueue {

    public interface EventListener {
        <T> void onEvent(Event<T> event, T data);
    }

    /**
     * Copy-on-write, so a listener that adds or removes listeners inside onEvent does not disturb
     * the loop in postEvent, which walks the list as it was when the loop began.
     */
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(EventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void postEvent(Event<?> event) {
        postEvent((Event<Object>) event, null);
    }

    public <T> void postEvent(final Event<T> event, final T data) {
        U.handler().post(() -> {
            for (EventListener listener : listeners) {
                listener.onEvent(event, data);
            }
        });
    }
}
