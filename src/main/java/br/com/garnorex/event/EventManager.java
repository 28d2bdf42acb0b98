/*
 * Delivers every published object to all registered listeners through one lazily created instance.
 * Registration ignores duplicates. Delivery runs on the publisher's thread and without holding the
 * lock.
 */
package br.com.garnorex.event;

import java.util.ArrayList;
import java.util.List;

/**
 * The process's event bus: what is published reaches each listener registered at that moment, in
 * the order they registered.
 */
public class EventManager {

    private static EventManager sInstance;

    private final List<EventListener> mListeners = new ArrayList<EventListener>();

    public static synchronized EventManager getInstance() {
        if (sInstance == null) {
            sInstance = new EventManager();
        }
        return sInstance;
    }

    public synchronized void register(EventListener listener) {
        // Because duplicates are ignored, a listener registered twice still gets each event once.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public synchronized void unregister(EventListener listener) {
        mListeners.remove(listener);
    }

    public void publish(Object event) {
        List<EventListener> listeners;
        synchronized (this) {
            // The snapshot lets listeners register or unregister during delivery. Those changes
            // take effect from the next publish, and no lock is held while listener code runs.
            listeners = new ArrayList<EventListener>(mListeners);
        }
        for (EventListener listener : listeners) {
            listener.onEventPublished(event);
        }
    }
}
