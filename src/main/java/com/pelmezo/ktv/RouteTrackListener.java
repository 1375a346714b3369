package com.pelmezo.ktv;

import com.pelmezo.analyze.eventtrack.EventTrackModule;

/**
 * <p>Route tracking listener implementation</p>
 * 
 * <p>This class listens to route lifecycle events and records:</p>
 * <ul>
 *   <li>Route entry information</li>
 *   <li>Route enter and exit times</li>
 *   <li>Route rendering times</li>
 *   <li>Route change events</li>
 *   <li>Route exit information</li>
 * </ul>
 * 
 * <p>This listener is used as a singleton and is registered/unregistered
 * with the lifecycle registry.</p>
 * 
 * <p>Example usage:</p>
 * <pre>
 *   RouteTrackListener.getInstance().register();
 *   
 *   RouteTrackListener.getInstance().unregister();
 * </pre>
 */
public class RouteTrackListener implements LifecycleListener {
    /**
     * There is a single shared instance. register and unregister add and remove this one object.
     */
    public static final RouteTrackListener INSTANCE = new RouteTrackListener();

    /**
     * <p>Gets the singleton instance of the route tracking listener.</p>
     * 
     * @return The singleton instance
     */
    public static RouteTrackListener getInstance() {
        return INSTANCE;
    }

    /**
     * Registers this listener with the lifecycle registry.
     */
    public void register() {
        LifecycleRegistry.getInstance().addListener(this);
    }

    /**
     * Unregisters this listener from the lifecycle registry.
     */
    public void unregister() {
        LifecycleRegistry.getInstance().removeListener(this);
    }

    @Override
    public void onCreated(LifecycleTarget target) {
        // 记录进入时间并上报路由
        markEnterMap(target.getMapName());
        recordRoute(target);
    }

    @Override
    public void onStarted(LifecycleTarget target) {
        // Each start overwrites the enter time for this map name with the current time, and the
        // page's drawing starts.
        markEnterMap(target.getMapName());
        markDrawStart();
    }

    @Override
    public void onPaused(LifecycleTarget target) {
        recordExit(target);
    }

    @Override
    public void onResumed(LifecycleTarget target) {
        recordDrawEnd(target);
    }

    @Override
    public void onStopped(LifecycleTarget target) {
    }

    @Override
    public void onDestroyed(LifecycleTarget target) {
        // The previous route and page are set before the exit is recorded, so the stay-time report
        // runs after they are updated.
        EventTrackModule.getInstance().setPreRouteNameAndPreRoutePage(
                target.getRouteName(), target.getPageName());
        recordExit(target);
    }

    /**
     * <p>Records route entry information.</p>
     * 
     * <p>This method checks if the route should be reported and records
     * the route entry in the analytics system.</p>
     * 
     * @param target The LifecycleTarget containing route information
     */
    public void recordRoute(LifecycleTarget target) {
        // Nothing is sent unless the target asks for it. The enter time is still recorded by the
        // caller.
        if (target.shouldReportRoute()) {
            EventTrackReporter.reportRoute("161", target.getPageName(), target.getRouteName());
        }
    }

    /**
     * <p>Records route rendering completion and any route changes.</p>
     * 
     * <p>This method stores the route drawing end time and reports
     * route changes if the route has been changed.</p>
     * 
     * @param target The LifecycleTarget containing route information
     */
    public void recordDrawEnd(LifecycleTarget target) {
        // The draw end time is always stored. The route-change report runs only when the target
        // says the route changed.
        markDrawEnd();
        if (target.isRouteChanged()) {
            EventTrackReporter.reportRouteChange(target.getPageName(), target.getRouteName());
        }
    }

    /**
     * <p>Records route exit information and stay time.</p>
     * 
     * <p>This method stores the exit time and reports the route stay time
     * if required by the target configuration.</p>
     * 
     * @param target The LifecycleTarget containing route information
     */
    public void recordExit(LifecycleTarget target) {
        // The exit time is stored before the stay-time report, so the report can use it.
        markExitMap(target.getMapName());
        if (target.shouldReportStayTime()) {
            EventTrackReporter.reportRouteStayTime(target.getMapName());
        }
    }

    /**
     * 记录路由进入时间
     *
     * @param mapPage
     */
    public void markEnterMap(String mapPage) {
        // Times are wall-clock milliseconds, so a change to the device clock shifts them.
        EventTrackModule.getInstance().setTimeRouteEnterMap(mapPage, System.currentTimeMillis());
    }

    /**
     * 记录路由退出时间
     *
     * @param mapPage
     */
    public void markExitMap(String mapPage) {
        EventTrackModule.getInstance().setTimeRouteExitMap(mapPage, System.currentTimeMillis());
    }

    /**
     * 记录路由绘制开始时间
     */
    public void markDrawStart() {
        EventTrackModule.getInstance().setRouteDrawStart(System.currentTimeMillis());
    }

    /**
     * 记录路由绘制结束时间
     */
    public void markDrawEnd() {
        EventTrackModule.getInstance().setRouteDrawEnd(System.currentTimeMillis());
    }

}
