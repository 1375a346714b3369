/*
 * Holds one process-wide ClientHolder, reached through a nested holder class, which lazily builds
 * and keeps two LayerDisplay objects, one created with true as its last argument and one with
 * false. Each getter checks its volatile field, builds the object synchronously on the UI thread
 * if the field is null, and returns the field.
 */
package com.pelmezo.ktv;

import android.content.Context;

import com.pelmezo.android.stb.util.api.ThreadUtil;

public class ClientHolder {

    /**
     * Volatile, so a value assigned on the UI thread is visible to the unsynchronized first check
     * on other threads.
     */
    public volatile LayerDisplay plainInstance;
    public volatile LayerDisplay secureInstance;

    public static ClientHolder getInstance() {
        return SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        public static ClientHolder INSTANCE = new ClientHolder();

        public static ClientHolder getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Builds the secure instance once and reuses it afterwards. Construction runs through
     * runOnUIThreadSync, and the check repeated on the UI thread keeps concurrent callers from creating two.
     */
    public LayerDisplay getSecureInstance(final Context context, final ComponentProvider componentProvider) {
        if (secureInstance == null) {
            ThreadUtil.runOnUIThreadSync(new Runnable() {
                @Override
                public void run() {
                    if (secureInstance == null) {
                        secureInstance = new LayerDisplay(context, componentProvider, true);
                    }
                }
            });
        }
        return secureInstance;
    }

    /**
     * Same pattern as getSecureInstance, but passes false to LayerDisplay.
     */
    public LayerDisplay getPlainInstance(final Context context, final ComponentProvider componentProvider) {
        if (plainInstance == null) {
            ThreadUtil.runOnUIThreadSync(new Runnable() {
                @Override
                public void run() {
                    if (plainInstance == null) {
                        plainInstance = new LayerDisplay(context, componentProvider, false);
                    }
                }
            });
        }
        return plainInstance;
    }

}
