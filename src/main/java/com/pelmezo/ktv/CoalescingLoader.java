/*
 * Runs at most one fetch at a time per non-null key and passes its outcome to every caller that
 * asked for that key while the fetch was running. load registers each caller as a waiter on a
 * shared Entry under the loader's lock. Only the caller that created the Entry calls Loader.fetch;
 * the others return at once and are answered through their callbacks. The first callback into
 * fetch, or an exception it throws first, marks the Entry done, removes the key and notifies the
 * waiters outside any lock. Finished entries leave the map, so a later load of the same key
 * fetches again.
 */
package com.pelmezo.ktv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资源加载管理，防止同一个资源key重复加载
 *
 * @param <T>
 */
public class CoalescingLoader<T> {
    public interface Callback<T> {
        void onResult(final T t);
    }

    public interface Loader<T> {
        void fetch(Callback<T> callback) throws Exception;
    }

    public static class Waiter<T> {
        public Callback<T> callback;

    }

    /**
     * done flips once; result or error is written in the same locked block, and waiters holds the
     * callers registered before that.
     */
    public static class Entry<T> {
        public boolean done = false;

        public T result;
        public Exception error;
        public List<Waiter<T>> waiters = new ArrayList<>();

    }

    /**
     * Holds only fetches still in progress, guarded by this loader's monitor.
     */
    public Map<String, Entry<T>> entries = new HashMap<>();

    public void load(final String key, Loader<T> loader, Callback<T> callback) throws Exception {
        // 参数错误直接返回，分两种情况：1.key==null，不缓存，直接加载。2.loader==null，参数错误，直接返回
        if (loader == null) {
            // The callback is not invoked in this case.
            return;
        }

        boolean isNew = false;
        boolean isDone;
        Entry<T> entry;
        synchronized (this) {
            // A null key never looks up or stores an Entry, so each such call gets a fresh one and
            // fetches on its own.
            entry = key != null ? this.entries.get(key) : null;

            if (entry == null) {
                // entry为空，需要加载加源，创建entry
                entry = new Entry<>();
                if (key != null) {
                    this.entries.put(key, entry);
                }
                isNew = true;
            }

            // The waiter is added under the entry lock together with the done check, so a
            // finishing fetch either includes this waiter in its copy or this caller sees done;
            // the creating caller registers itself here too and gets its own result through the
            // waiter list.
            synchronized (entry) {
                isDone = entry.done;
                if (!isDone) {
                    // 加入等待列表
                    Waiter<T> waiter = new Waiter<>();
                    waiter.callback = callback;
                    entry.waiters.add(waiter);
                }
            }
        }

        // Reached only when an Entry finished but was not yet removed from the map; a stored error
        // is rethrown to this caller instead of going to the callback.
        if (isDone) {
            // 已加载完成，直接返回结果
            if (entry.error != null) {
                throw entry.error;
            }
            if (null != callback) {
                callback.onResult(entry.result);
            }
            return;
        }

        if (!isNew) {
            // 其他调用方正在加载，结果在Waiter中返回
            return;
        }

        // 加载资源
        final Entry<T> loadingEntry = entry;
        try {
            // Later calls to this callback are ignored by the done check.
            loader.fetch(t -> {
                List<Waiter<T>> waiters;
                synchronized (loadingEntry) {
                    if (loadingEntry.done) {
                        return;
                    }

                    loadingEntry.done = true;
                    loadingEntry.result = t;
                    // Waiters are copied so that they are notified outside the lock, and a
                    // callback may call load again.
                    waiters = new ArrayList<>(loadingEntry.waiters);
                }

                // Removing the key lets the next load of it start a new fetch.
                if (key != null) {
                    synchronized (CoalescingLoader.this) {
                        entries.remove(key);
                    }
                }

                for (Waiter<T> waiter : waiters) {
                    if (waiter == null || waiter.callback == null) {
                        continue;
                    }
                    waiter.callback.onResult(loadingEntry.result);
                }
            });
        } catch (Exception e) {
            List<Waiter<T>> waiters;
            synchronized (entry) {
                // If fetch delivered a result and then threw, the result stands and this load
                // returns normally.
                if (entry.done) {
                    // 已经返回成功，无需处理此异常
                    return;
                }

                entry.done = true;
                entry.error = e;
                waiters = new ArrayList<>(entry.waiters);
            }

            if (key != null) {
                synchronized (CoalescingLoader.this) {
                    entries.remove(key);
                }
            }

            // The first waiter is this caller's own; it gets the exception, the others get null.
            for (Waiter<T> waiter : waiters.subList(1, waiters.size())) {
                if (waiter == null || waiter.callback == null) {
                    continue;
                }

                // Waiting callers get null here, the same value a fetch that succeeded with null
                // would give them.
                waiter.callback.onResult(null);
            }
            // The fetching caller receives the exception that fetch threw.
            throw entry.error;
        }
    }
}
