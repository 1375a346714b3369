package com.pelmezo.ktv;

import android.content.Context;

/**
 * The car-state module that runs while the app is in front: it registers the car listener
 * (ProviderFactory2) on init and unregisters it on destroy.
 */
public class ProviderFactory {

    public static final ModuleLifecycle PROVIDER = new ModuleLifecycle() {
        @Override
        public void init(Context context) {
            ProviderFactory2.create().registerListener(context);
        }

        @Override
        public void destroy(Context context) {
            ProviderFactory2.create().unregisterListener(context);
        }
    };

    public static ModuleLifecycle getProvider() {
        return PROVIDER;
    }
}
