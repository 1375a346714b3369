/*
 * Shares one ContextListener whose attach and detach callbacks do nothing, for callers that need a
 * listener but no reaction to context changes.
 */
package com.pelmezo.ktv;

import android.content.Context;

public class EmptyContextListener implements ContextListener {

    public static class InstanceHolder {
        public static final EmptyContextListener instance = new EmptyContextListener();

        public static EmptyContextListener get() {
            return instance;
        }
    }

    public static EmptyContextListener getInstance() {
        return InstanceHolder.get();
    }

    @Override
    public void onAttach(Context activity) {

    }

    @Override
    public void onDetach(Context activity) {

    }
}
