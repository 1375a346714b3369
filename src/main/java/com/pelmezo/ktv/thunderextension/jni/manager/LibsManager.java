/*
 * Loads the app's native libraries at most once per process, keeping all state in static fields.
 * getCurrentLibrarysInfo picks a library table by API level, loadLibs walks it through loadLibrary
 * and sets isLoaded when the loop ends without a reported failure, and loadNativeLibrarys turns a
 * false result into a ThunderException. Entries of type filename are loaded by absolute path under
 * libDir, which only copyAssetsToCache assigns, so that copy must run before any such entry is
 * loaded.
 */
package com.pelmezo.ktv.thunderextension.jni.manager;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.pelmezo.android.stb.util.file.AssetsUtil;
import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.ktv.thunderextension.jni.thunderapi.ThunderException;

public class LibsManager {

    public static final String TAG = LibsManager.class.getSimpleName();
    public static boolean isLoaded = false;
    /**
     * The two type values loadLibrary switches on: libname goes through System.loadLibrary by
     * short name, filename through System.load with a full path built from libDir.
     */
    public static final String LIBRARY_INFOTYPE_LIBNAME = "libname";
    public static final String LIBRARY_INFOTYPE_FILENAME = "filename";


    /**
     * Describes one library to load; dir is an optional subdirectory under libDir and is only used
     * for filename entries.
     */
    public static class LibraryInfo {
        public LibraryInfo(String name, String type) {
            this(null, name, type);
        }

        public LibraryInfo(String dir, String name, String type) {
            this.dir = dir;
            this.name = name;
            this.type = type;
        }

        public String dir;
        public String name;
        public String type;

        public String getDir() {
            return dir;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Copies the assets folder libs into the cache directory's libs subfolder and records that
     * path in libDir; with a null context it only logs, and libDir keeps its old value.
     */
    public static void copyAssetsToCache(Context context) {
        if (context == null) {
            Logger.error(TAG, "copyAssetsToCache Error! context is null!");
            return;
        }
        String strCacheDir = context.getCacheDir().getPath();
        String libs = "libs";
        strCacheDir += "/libs";

        AssetsUtil.copyAssetContent(context, libs, strCacheDir);
        libDir = strCacheDir;

    }

    public static final String strDirV4 = "7000";
    public static final String strDirV7 = "8000";

    public static final LibraryInfo LIBS_INFO_V4[] = new LibraryInfo[]{
            new LibraryInfo("drawjni", LIBRARY_INFOTYPE_LIBNAME),
    };

    public static final LibraryInfo LIBS_INFO_V7[] = new LibraryInfo[]{
            new LibraryInfo("drawjni", LIBRARY_INFOTYPE_LIBNAME),
    };

    public static LibraryInfo curLibsInfo[] = null;

    /**
     * Picks the table on the first call and caches it in curLibsInfo: API level 19 gets
     * LIBS_INFO_V4 and every other level gets LIBS_INFO_V7. Both tables list only drawjni, loaded
     * by libname.
     */
    public static LibraryInfo[] getCurrentLibrarysInfo() {
        if (curLibsInfo == null) {
            int apiVersion = Build.VERSION.SDK_INT;
            if (apiVersion != 19) {
                curLibsInfo = LIBS_INFO_V7;
            } else {
                curLibsInfo = LIBS_INFO_V4;
            }
        }
        return curLibsInfo;
    }

    /**
     * Null until copyAssetsToCache runs.
     */
    public static String libDir = null;

    /**
     * Loads one library; returns true when loading failed.
     */
    public static boolean loadLibrary(LibraryInfo libinfo) {
        boolean needTryStabilize = false;
        // A null entry returns false, so the loop in loadLibs counts it as loaded.
        if (libinfo == null) {
            return false;
        }
        String libName = libinfo.name;
        try {
            switch (libinfo.type) {
                case LIBRARY_INFOTYPE_LIBNAME:
                    System.loadLibrary(libName);
                    break;
                case LIBRARY_INFOTYPE_FILENAME:
                    if (libinfo.dir != null) {
                        // For example, libDir /cache/libs with dir a and name b.so gives
                        // /cache/libs/a/b.so; without dir it gives /cache/libs/b.so.
                        libName = libDir + "/" + libinfo.dir + "/" + libName;
                    } else {
                        libName = libDir + "/" + libName;
                    }
                    System.load(libName);
                    break;
                default:
                    // An unknown type is thrown as an UnsatisfiedLinkError so that the catch below
                    // reports it as a failure, the same way it reports a real link error.
                    throw new UnsatisfiedLinkError("load lib: "
                            + libinfo.name + " error - libtype:" + libinfo.type);
            }
            Log.i(TAG, "load " + libName + " success!");
        } catch (UnsatisfiedLinkError e) {
            needTryStabilize = true;
            Log.e("LibsManager", "Couldn't load lib: " + libinfo.name + " - " + e.getMessage());
        }

        return needTryStabilize;
    }

    public static boolean loadLibs() {
        boolean failed = false;

        // Once a load has succeeded, later calls return true at once without touching the
        // libraries again.
        if (isLoaded) {
            return true;
        }

        for (LibraryInfo info : getCurrentLibrarysInfo()) {
            failed = loadLibrary(info);
        }

        // A failed attempt leaves isLoaded false, so the next call runs through the whole table
        // again.
        if (!failed) {
            isLoaded = true;
        }

        return isLoaded;
    }

    public static void loadNativeLibrarys() throws ThunderException {
        if (!loadLibs()) {
            // Error code -1 marks the native load failure.
            throw new ThunderException(-1, "Couldn't load native libs");
        }
    }
}
