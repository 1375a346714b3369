/*
 * Returns FragmentRouter.getInstance() when AppConfig enables the fragment router, else
 * RouteNavigator.getInstance().
 */
package com.pelmezo.ktv;

public class EngineFactory {

    public static Navigator create() {
        if (AppConfig.isFragmentRouterEnabled()) {
            return FragmentRouter.getInstance();
        }
        return RouteNavigator.getInstance();
    }
}
