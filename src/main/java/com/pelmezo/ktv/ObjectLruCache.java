/*
 * Holds one process-wide LruCache of at most eight entries keyed by string; remove drops a single
 * key.
 */
package com.pelmezo.ktv;

import android.util.LruCache;

import androidx.annotation.NonNull;

public class ObjectLruCache{

    public static final LruCache<String, Object> cache = new LruCache<>(8);

    public static void remove(@NonNull String key){
        cache.remove(key);
    }

}
