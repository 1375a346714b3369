package com.pelmezo.ktv;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * The process name that ActivityThread (a hidden class) keeps.
 */
public class ActivityThreadResolver {

    public String resolve(Context context) throws Throwable {
        Class<?> activityThread = Class.forName("android.app.ActivityThread");
        Method method = activityThread.getDeclaredMethod("currentProcessName");
        method.setAccessible(true);
        Object name = method.invoke(null);
        return name == null ? null : name.toString();
    }
}
