package com.pelmezo.ktv;

/**
 * A page whose lifecycle FragmentLifecycleDispatcher follows: it is registered while it is shown
 * (registerEventBus / unregisterEventBus) and reported to the route tracking (RouteTrackListener)
 * by its class and page id.
 */
public interface LifecycleTarget {

    String getClassName();

    String getPageId();

    boolean isFragmentVisible();

    boolean isCacheable();

    void onPause2();

    void registerEventBus();

    void unregisterEventBus();

    boolean isEventBusEnabled();

    /**
     * Key of the page's enter and exit times.
     */
    default String getMapName() {
        return getClassName();
    }

    default String getPageName() {
        return getPageId();
    }

    default String getRouteName() {
        return getClassName();
    }

    default boolean isRouteChanged() {
        return false;
    }

    default boolean shouldReportRoute() {
        return true;
    }

    default boolean shouldReportStayTime() {
        return true;
    }
}
