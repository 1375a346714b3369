package com.pelmezo.ktv;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A simple cache that is bounded by the number of key-value entries.
 *<p>
 * When the cache is full and reaches its upper limit, the backing
 * concurrent hash map is cleared, and cached entries are rebuilt on-demand.
 */
public class BoundedCache<K, V> implements Serializable {
    public static final long serialVersionUID = 1L;

    public final transient ConcurrentHashMap<K, V> cache;
    public final transient int maxSize;
    public transient int initialCapacity;

    public BoundedCache(int initialCapacity, int maxSize) {
        // The backing map uses load factor 0.8 and concurrency level 4.
        cache = new ConcurrentHashMap<K, V>(initialCapacity, 0.8f, 4);
        this.maxSize = maxSize;
    }
    private void readObject(ObjectInputStream in) throws IOException {
        initialCapacity = in.readInt();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeInt(maxSize);
    }
    public V get(Object key) {
        return (V) cache.get(key);
    }

    public V put(K key, V value) {
        // Size is checked again under the lock so only one waiting thread clears. The whole map is
        // dropped at the limit, and concurrent puts can briefly exceed it.
        if (cache.size() >= maxSize) {
            synchronized(this) {
                if (cache.size() >= maxSize) {
                    clear();
                }
            }
        }
        return (V) cache.put(key, value);
    }

    /**
     * Same clear-at-limit rule as put. Returns the existing value when the key is already present.
     */
    public  V putIfAbsent(K key, V value) {
        if (cache.size() >= maxSize) {
            synchronized(this) {
                if (cache.size() >= maxSize) {
                    clear();
                }
            }
        }
        return (V) cache.putIfAbsent(key, value);
    }

    public void clear() {
        cache.clear();
    }

    public Object readResolve() {
        return new BoundedCache<>(initialCapacity, initialCapacity);
    }
}
