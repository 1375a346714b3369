package com.pelmezo.android.stb.util.system;

/**
 * Reads Android system properties (android.os.SystemProperties).
 */
public final class SystemProperties {
    public static final SystemProperties INSTANCE = new SystemProperties();

    public static SystemProperties getInstance() {
        return INSTANCE;
    }

    public String get(String key, String def) {
        return android.os.SystemProperties.get(key, def);
    }
}
