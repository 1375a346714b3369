package com.pelmezo.ktv;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The app's router: ARouter.
 */
public class RouteNavigator2 {

    public static ARouter getInstance() {
        return ARouter.getInstance();
    }

    public static void init(Application application) {
        ARouter.init(application);
    }

    public static void openDebug() {
        ARouter.openDebug();
    }

    public static void printLog() {
        ARouter.openLog();
    }
}
