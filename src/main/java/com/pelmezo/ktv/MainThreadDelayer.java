/*
 * All state is static, so every caller of awaitCount shares one counter and one pending reset
 * task.
 */
package com.pelmezo.ktv;

import android.os.Handler;

public class MainThreadDelayer {

    public interface Callback {
        void onCountReached();
    }

    public static class MainHandler extends Handler {
        public MainHandler() {
        }
    }

    /**
     * Handler's no-argument constructor binds to the looper of the thread that first loads this
     * class.
     */
    public static final MainHandler handler = new MainHandler();
    public static int pendingCount = 0;
    public static final Runnable resetTask = new Runnable() {
        @Override
        public void run() {
            // 1s内没有再次调用，重置count
            setPendingCount(0);
        }
    };

    public static int setPendingCount(int count){
        return pendingCount = count;
    }

    /**
     * 每次调用计数加一，计数达到count时回调；1秒内没有再次调用则计数重置为0
     */
    public static void awaitCount(int count, Callback callback) {
        pendingCount++;
        // Removing the pending reset restarts the one-second window on every call.
        handler.removeCallbacks(resetTask);
        if(pendingCount == count && callback != null){
            pendingCount=0;
            callback.onCountReached();
        }
        else{
            handler.postDelayed(resetTask, 1000);
        }
    }
}
