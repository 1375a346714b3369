/*
 * Mutable static settings for storage and upload: a 2 MiB cache in the app cache directory, two
 * host names, 4 KiB buffers and 10 retries.
 */
package com.pelmezo.ktv;

public final class StorageConfig {
    public static boolean enabled = true;

    public static String cacheDir;

    public static int cacheSize = 2 * 1024 * 1024;

    public static String ucHost = "uc.qbox.me";

    public static String apiHost = "api.qiniu.com";

    static {
        // If the context is unavailable, the error is swallowed and cacheDir stays null.
        try {
            cacheDir = AppContextHolder.getContext().getCacheDir().getAbsolutePath();
        } catch (Throwable err) {
            err.fillInStackTrace();
        }
    }

    public static int bufferSize = 1024 * 4;

    public static int retryCount = 10;

}
