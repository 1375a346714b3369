package com.pelmezo.ktv;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's router: ARouter. At init the route groups that the route processor generated for
 * this app (ARouter$$Root$$app) are added by hand, as a host without dex files (the JVM) gives
 * ARouter nothing to scan.
 */
public class RouteNavigator2 {

    public static final String ROUTE_ROOT = "com.alibaba.android.arouter.routes.ARouter$$Root$$app";

    public static ARouter getInstance() {
        return ARouter.getInstance();
    }

    public static void init(Application application) {
        ARouter.init(application);
        addGeneratedGroups();
    }

    /**
     * Adds every generated route group; false when the generated root is absent.
     */
    public static boolean addGeneratedGroups() {
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        try {
            IRouteRoot root = (IRouteRoot) Class.forName(ROUTE_ROOT).getConstructor().newInstance();
            root.loadInto(groups);
            for (Class<? extends IRouteGroup> group : groups.values()) {
                ARouter.getInstance().addRouteGroup(group.getConstructor().newInstance());
            }
            return true;
        } catch (ReflectiveOperationException e) {
            Logger2.warn("RouteNavigator2", "no generated routes: " + e);
            return false;
        }
    }

    public static void openDebug() {
        ARouter.openDebug();
    }

    public static void printLog() {
        ARouter.openLog();
    }
}
