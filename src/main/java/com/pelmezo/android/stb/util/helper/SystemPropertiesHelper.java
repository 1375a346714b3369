package com.pelmezo.android.stb.util.helper;

import com.pelmezo.android.stb.util.system.SystemProperties;

/**
 * Static access to system properties; an unset property reads as "".
 */
public final class SystemPropertiesHelper {
    public static String get(String key) {
        return SystemProperties.getInstance().get(key, "");
    }
}
