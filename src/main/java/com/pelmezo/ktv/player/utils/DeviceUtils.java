package com.pelmezo.ktv.player.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Device identity helpers.
 */
public class DeviceUtils {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
