/*
 * Locks per string key: lock claims a name by storing the caller's thread id, waiting on this
 * object while another thread holds it; unlock frees the name only for its holder and wakes all
 * waiters to retry.
 */
package com.pelmezo.android.stb.util.concurrent;

import androidx.annotation.NonNull;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 字串锁，效果等同synchronized(stringTest)
 */

public class StringLock {

    public ConcurrentHashMap<String, Long> mSemaphores = new ConcurrentHashMap<>();

    public void lock(@NonNull String name) {
        long threadId = Thread.currentThread().getId();
        synchronized (this) {
            while (mSemaphores.putIfAbsent(name, threadId) != null) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    // The interrupt flag is restored and the name stays unclaimed.
                    Thread.currentThread().interrupt();
                    throw new IllegalStateException("Interrupted while waiting for " + name, e);
                }
            }
        }
    }

    public void unlock(String name) {
        long threadId = Thread.currentThread().getId();
        synchronized (this) {
            if (mSemaphores.remove(name, threadId)) {
                notifyAll();
            }
        }
    }
}
