/*
 * Application for a process that only needs routing. onCreate stores the application in the static
 * instance, initializes the router and creates a context for display 0. When AutoSize's debug flag
 * is on, router debug mode and logging are turned on before init.
 */
package com.pelmezo.carplay;

import android.app.Application;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import com.pelmezo.ktv.KtvLog;
import com.pelmezo.ktv.AppRouter;

import me.jessyan.autosize.utils.AutoSizeLog;

public class MyMVApplication extends Application {

    public static MyMVApplication instance;

    public final void initRouter() {
        if (AutoSizeLog.isDebug()) {
            AppRouter.openDebug();
            AppRouter.printLog();
        }
        AppRouter.init(instance);
        KtvLog.debug("jdoe", "initArounter");

    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


    @Override
    public void onCreate() {
        super.onCreate();


        // This must be set before initRouter, which hands instance to AppRouter.init.
        instance = this;

        //初始化Arouter
        initRouter();

        DisplayManager dm = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
        Display display = dm.getDisplay(0);
        createDisplayContext(display);

    }
}
