/*
 * Delegates provider lookup to ProviderFactory, returning whatever ModuleLifecycle it supplies.
 */
package com.pelmezo.ktv;

public class ProviderLocator {
    public static ModuleLifecycle getProvider() {
        return ProviderFactory.getProvider();
    }
}
