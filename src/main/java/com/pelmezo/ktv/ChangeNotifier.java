/*
 * Keeps a duplicate-free list of EventCallback listeners and calls each one's onEvent with this
 * notifier and an event object. Adding and removing lock the instance, while delivery copies the
 * list under the lock and makes the calls outside it.
 */
package com.pelmezo.ktv;

import java.util.ArrayList;

public class ChangeNotifier {
    public final ArrayList<EventCallback> listeners = new ArrayList<>();

    public ChangeNotifier() {
    }

    public synchronized void addListener(EventCallback callback) {
        if (callback == null) {
            throw new NullPointerException();
        } else {
            if (!this.listeners.contains(callback)) {
                this.listeners.add(callback);
            }

        }
    }

    public synchronized void removeListener(EventCallback callback) {
        this.listeners.remove(callback);
    }

    public void notifyAllListeners() {
        this.notifyListeners(null);
    }

    public void notifyListeners(Object event) {
        EventCallback[] listenerSnapshot;
        synchronized(this) {
            listenerSnapshot = this.listeners.toArray(new EventCallback[this.listeners.size()]);
        }

        // Runs from last to first, so the most recently added listener hears the event first.
        for(int i = listenerSnapshot.length - 1; i >= 0; --i) {
            listenerSnapshot[i].onEvent(this, event);
        }

    }
}
