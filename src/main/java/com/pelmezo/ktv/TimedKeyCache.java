package com.pelmezo.ktv;

import java.util.HashMap;
import java.util.Map;

/**
 * Keys that count as valid for TTL_MS after they were added.
 */
public class TimedKeyCache {

    public static final long TTL_MS = 10 * 60 * 1000L;

    public final Map<String, Long> added = new HashMap<>();

    public synchronized void add(String key) {
        added.put(key, System.currentTimeMillis());
    }

    public synchronized boolean isValid(String key) {
        Long time = added.get(key);
        if (time == null) {
            return false;
        }
        if (System.currentTimeMillis() - time > TTL_MS) {
            added.remove(key);
            return false;
        }
        return true;
    }
}
