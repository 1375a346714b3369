package com.pelmezo.android.stb.util.phone;

import android.content.Context;

import com.pelmezo.ktv.AppUtils;

/**
 * What the app tells servers about its own package.
 */
public class ApkInfoUtil {

    /** The app's package name (the "pkn" of a request). */
    public static String getAppName(Context context) {
        return context.getPackageName();
    }

    public static int getAppVersionCode(Context context) {
        return AppUtils.getVersionCode(context);
    }
}
