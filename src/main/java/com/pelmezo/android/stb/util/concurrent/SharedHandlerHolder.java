/*
 * Shares one lazily created Handler by reference count: acquire builds it through createHandler or
 * reuses it and cancels any pending shutdown, while release, when the count reaches zero, posts
 * purgeRunnable to that handler after keepAliveTime ms. purge quits the handler's looper only if
 * no acquire came in between, then clears the handler so the next acquire creates a fresh one.
 */
package com.pelmezo.android.stb.util.concurrent;

import android.os.Handler;

import com.pelmezo.android.stb.util.log.Logger;

/**
 * 带引用计数的Handler生存期管理器
 *
 */
public abstract class SharedHandlerHolder<T extends Handler> {
    public T mHandler;
    public final long keepAliveTime;
    public int mRefCount;

    public SharedHandlerHolder(long keepAliveTime) {
        super();
        this.keepAliveTime = keepAliveTime;
    }

    public synchronized T acquire() {
        if (mHandler != null) {
            mRefCount++;
            Logger.d("reuse Handler, ref count = " + mRefCount);
            mHandler.removeCallbacks(purgeRunnable);
            return mHandler;
        } else {
            mHandler = createHandler();
            mRefCount = 1;
            Logger.d("create new Handler, ref count = 1");
        }

        return mHandler;
    }

    public abstract T createHandler();

    public final Runnable purgeRunnable = new Runnable() {
        @Override
        public void run() {
            purge();
        }
    };

    public synchronized void release() {
        // A release with no live handler resets the count, so surplus releases never push it below
        // zero.
        if (mHandler == null) {
            mRefCount = 0;
        }
        
        if (mRefCount > 0) {
            mRefCount--;
            Logger.d("release Handler, ref count = " + mRefCount);

            if (mRefCount == 0 && mHandler != null) {
                Logger.d("no reference exists, count down to die");
                mHandler.removeCallbacks(purgeRunnable);
                mHandler.postDelayed(purgeRunnable, keepAliveTime);
            }
        }
    }

    private synchronized void purge() {
        if (mHandler == null) {
            mRefCount = 0;
        }
 
        if (mHandler != null && mRefCount == 0) {
            Logger.d("no reference for " + keepAliveTime + "ms, bye");
            mHandler.getLooper().quitSafely();
            mHandler = null;
        }
    }

}
