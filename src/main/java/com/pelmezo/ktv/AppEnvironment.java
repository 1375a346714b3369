package com.pelmezo.ktv;

import android.content.Context;

/**
 * The application context the native player environment runs in; set once by TDMainConfig.
 */
public class AppEnvironment {

    private static Context context;

    public static void init(Context ctx) throws InitException {
        if (ctx == null) {
            throw new InitException("AppEnvironment: context is null");
        }
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static void verify() throws InitException {
        checkInitialized();
    }

    public static void checkInitialized() throws InitException {
        if (context == null) {
            throw new InitException("AppEnvironment is not initialized");
        }
    }
}
