package com.pelmezo.ktv;

import java.util.Queue;

/**
 * Keeps up to 20 reusable objects so they are not created again and again.
 */
public abstract class ObjectPool<T extends Poolable> {
    public final Queue<T> pool = BitmapUtil.createQueue(20);

    /**
     * An empty pool falls back to create(). recycle keeps at most 20 objects and drops the rest.
     */
    public T obtain() {
        T result = pool.poll();
        if (result == null) {
            result = create();
        }
        return result;
    }

    public void recycle(T object) {
        if (pool.size() < 20) {
            pool.offer(object);
        }
    }

    public abstract T create();
}
