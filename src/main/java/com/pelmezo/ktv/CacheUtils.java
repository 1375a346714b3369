package com.pelmezo.ktv;

import android.content.Context;

import java.io.File;

/**
 * The app's cache folders (internal and external cache dirs) and folder sizes, shown as text
 * (FileUtils2.formatFileSize) by the settings page and the personal centre.
 */
public final class CacheUtils {

    private CacheUtils() {
    }

    public static String getCacheSize(Context context) {
        return FileUtils2.formatFileSize(String.valueOf(sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir())));
    }

    /** Deletes the contents of both cache folders; true when all went. */
    public static boolean clearCache(Context context) {
        return clearDir(context.getCacheDir()) & clearDir(context.getExternalCacheDir());
    }

    /** The summed size of the given folders or files. */
    public static String getDirsSize(String... paths) {
        long size = 0;
        for (String path : paths) {
            size += sizeOf(new File(path));
        }
        return FileUtils2.formatFileSize(String.valueOf(size));
    }

    private static boolean clearDir(File dir) {
        boolean ok = true;
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                ok &= FileUtils2.deleteRecursively(f);
            }
        }
        return ok;
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += sizeOf(f);
            }
        }
        return size;
    }
}
