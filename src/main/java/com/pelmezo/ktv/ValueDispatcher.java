/*
 * Accumulates float values per key in lazily created Accumulator objects, but only while enabled,
 * which stays false until setEnabled(true). Only updates under the key "__container" are also
 * passed to each registered listener.
 */
package com.pelmezo.ktv;

import androidx.collection.ArraySet;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ValueDispatcher {
    public final Map<String, Accumulator> values;
    public final Set<ValueListener> listeners;
    public boolean enabled;

    public ValueDispatcher() {
        this.enabled = false;
        // An ArraySet, so a listener added twice is held only once.
        this.listeners = new ArraySet<>();
        this.values = new HashMap<>();
    }

    public void updateValue(String key, float value) {
        if (!enabled) {
            return;
        }
        Accumulator container2 = this.values.get(key);
        if (container2 == null) {
            container2 = new Accumulator();
            this.values.put(key, container2);
        }
        container2.add(value);
        if (key.equals("__container")) {
            for (ValueListener listener : this.listeners) {
                listener.onValueChanged(value);
            }
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public interface ValueListener {
        void onValueChanged(float value);
    }
}
