package com.pelmezo.ktv;

import android.content.Context;

/**
 * The car-state module that runs while the app is in front: it registers the car listener
 * (CarAsternListenerProvider) on init and unregisters it on destroy.
 */
public class ProviderFactory {

    public static final ModuleLifecycle PROVIDER = new ModuleLifecycle() {
        @Override
        public void init(Context context) {
            CarAsternListenerProvider.create().registerListener(context);
        }

        @Override
        public void destroy(Context context) {
            CarAsternListenerProvider.create().unregisterListener(context);
        }
    };

    public static ModuleLifecycle getProvider() {
        return PROVIDER;
    }
}
