package com.pelmezo.carplay;

import android.app.Application;
import android.content.Context;

import com.pelmezo.ktv.KtvLog;
import com.pelmezo.ktv.AppRouter;

import me.jessyan.autosize.utils.AutoSizeLog;

public class MySongApplication extends Application {

    /**
     * Assigned in attachBaseContext, so it is set before onCreate.
     */
    public static MySongApplication instance;

    public final void initRouter() {
        if (AutoSizeLog.isDebug()) {
            AppRouter.openDebug();
            AppRouter.printLog();
        }
        AppRouter.init(instance);
        KtvLog.debug("jdoe", "initARouter");
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Routing is set up in attachBaseContext, before onCreate. instance is assigned first
        // because initRouter passes it to AppRouter.init.
        instance = this;
        initRouter();
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

}
