/*
 * Static helpers over Android system services for the running app: reading package version,
 * meta-data, permissions and signing digests, listing installed non-system apps, setting window
 * flags, reading memory and locale, and ending or restarting the app. The lookup helpers catch
 * package-manager failures and return null, 0 or an empty string instead of throwing.
 * getUserAppList builds one map per app by calling getRequestedPermissions and getSignatureMd5,
 * and getAppInfoString flattens those maps into a semicolon-joined string. The shutdown paths
 * follow one order: first finish every tracked activity through ActivityStack, then, on a
 * one-second RxJava timer, call killAppProcesses, which ends with System.exit.
 */
package com.pelmezo.ktv;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

public class AppUtils {


    /**
     * Sends the feature-notify broadcast, carrying type 4, before the app is torn down, so it goes
     * out while the process is still alive. Activities are finished at once, but the process kill
     * runs on RxJava's one-second timer, which uses the computation scheduler, so this call
     * returns before the process ends.
     */
    public static void notifyFeatureThenKill(Context mContext) {
        Bundle data = new Bundle();
        data.putInt("type", 4);
        BroadcastHelper.send(AppContext.getContext(), "com.pelmezo.carplay.broadcast.NOTIFY_FEATURE", data);

        ActivityStack.getInstance().finishAll();
        Observable.timer(1, TimeUnit.SECONDS).subscribe(aLong -> killAppProcesses(mContext));
    }

    /**
     * Joins one field from each entry of getUserAppList into one string, with a semicolon after
     * each value. Only "permissions" and "versionCode" are matched ignoring case; any other text
     * is used as the exact map key, and an unknown key yields "null;" per app. Example with apps A
     * and B: "permissions" gives "A: p1;p2;B: p3;", and "packageName" gives "com.x;com.y;".
     */
    public static String getAppInfoString(String infoType) {
        ArrayList<HashMap<String, Object>> list = getUserAppList(AppContext.getContext());
        StringBuilder info = new StringBuilder();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                HashMap<String, Object> map = list.get(i);
                if ("permissions".equalsIgnoreCase(infoType)) {
                    info.append((String) map.get("appName"));
                    info.append(": ");
                    String[] permissions = (String[]) map.get("permissions");
                    if (permissions != null) {
                        for (String permission : permissions) {
                            info.append(permission);
                            info.append(";");
                        }
                    }
                } else if ("versionCode".equalsIgnoreCase(infoType)) {
                    // The map holds an Integer boxed from PackageInfo.versionCode, so this cast
                    // unboxes it.
                    info.append((int) map.get("versionCode"));
                    info.append(";");
                } else {
                    info.append(map.get(infoType));
                    info.append(";");
                }
            }
        }
        return info.toString();
    }
    /**
     * 启动app
     *
     * @param context Context
     */
    public static void launchApp(Context context) {
        // The launch intent is looked up by this app's package name.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()); // 当前应用的包名
        // getLaunchIntentForPackage returns null when the package declares no launcher activity,
        // so the app needs one. NEW_TASK is required because the context may not be an activity,
        // and starting an activity from a non-activity context needs that flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 注意本行的FLAG设置
        context.startActivity(intent);
    }

    /**
     * 重启app
     *
     * @param context Context
     */
    public static void restartApp(Context context) {
        // After one second the callback is delivered on the main thread. The relaunch is requested
        // before killAppProcesses, because that call ends this process with System.exit and
        // nothing after it runs.
        Observable.timer(1, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(aLong -> {
            ActivityStack.getInstance().finishAll();
            launchApp(context);
            killAppProcesses(context);
        });
    }

    /**
     * 获取当前进程名
     *
     * @param context Context对象
     * @return 进程名称
     */
    public static String getProcessName(Context context) {
        // Finds the running-process entry whose pid matches this process; returns an empty string
        // when none matches.
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : manager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

    /**
     * 获取当前应用的版本名
     *
     * @param context Context对象
     * @return 版本名
     */
    public static String getVersionName(Context context) {
        return getVersionNameOfPackage(context, context.getPackageName());
    }

    /**
     * 获取指定包名应用的版本名
     *
     * @param context Context对象
     * @param pkgName 包名
     * @return 版本名
     */
    public static String getVersionNameOfPackage(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        try {
            // Any failure, including an unknown package, returns null.
            PackageInfo packageInfo = pm.getPackageInfo(pkgName, 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            return null;
        }
    }

    //版本号
    public static int getVersionCode(Context context) {
        return getVersionCodeOfPackage(context, context.getPackageName());
    }

    //版本号
    public static int getVersionCodeOfPackage(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(pkgName, 0);
            // Any failure returns 0, so a 0 result can also mean the package was not found.
            return packageInfo.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 获取元据
     *
     * @param context Context对象
     * @param key     元据key
     * @return meta数据
     */
    public static String getMetaData(Context context, String key) {
        return getMetaDataOfPackage(context, context.getPackageName(), key);
    }

    /**
     * 获取指定包名下元数据
     *
     * @param context Context对象
     * @param pkgName 包名
     * @param key     元据key
     * @return meta数据
     */
    public static String getMetaDataOfPackage(Context context, String pkgName, String key) {
        try {
            // Any exception gives null. That covers an unknown package, and also an app with no
            // meta-data, where metaData is null and getString throws inside the try.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            return info.metaData.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ArrayList<HashMap<String, Object>> getUserAppList(Context mContext) {
        PackageManager pManager = mContext.getPackageManager();
        ArrayList<HashMap<String, Object>> appList = new ArrayList<>();

        List<PackageInfo> paklist = pManager.getInstalledPackages(0);
        for (int i = 0; i < paklist.size(); i++) {
            // Keeps only packages without FLAG_SYSTEM and skips this app's own package, compared
            // ignoring case.
            PackageInfo pak = (PackageInfo) paklist.get(i);
            // if third party app add
            if ((pak.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !mContext.getPackageName().equalsIgnoreCase(pak.packageName)) {
                // These keys are read back by getAppInfoString: versionCode is an Integer,
                // permissions is a String array or null, and signature is an MD5 hex string or
                // null.
                HashMap<String, Object> map = new HashMap<>();
                map.put("icon", pak.applicationInfo.loadIcon(pManager));
                map.put("packageName", pak.packageName);
                map.put("versionCode", pak.versionCode);
                map.put("versionName", pak.versionName);
                map.put("permissions", getRequestedPermissions(mContext, pak.packageName));
                map.put("signature", getSignatureMd5(mContext, pak.packageName));
                map.put("appName", pak.applicationInfo.loadLabel(pManager).toString());
                appList.add(map);
            }
        }

        return appList;
    }

    /**
     * Returns the MD5 digest as lowercase hex, two characters per byte, so 32 characters for the
     * 16 digest bytes. Returns null if the digest cannot be computed.
     */
    public static String md5Hex(byte[] bytes) {
        final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(bytes);
            bytes = digest.digest();
            int len = bytes.length;
            char[] chars = new char[len << 1];
            int k = 0;
            for (int i = 0; i < len; i++) {
                byte byte0 = bytes[i];
                // The byte is sign-extended to an int before the shift, so the mask keeps just the
                // high nibble. Example: 0xA3 (-93) gives a from the high nibble and 3 from the low
                // one, written "a3".
                chars[k++] = hexDigits[byte0 >>> 4 & 0xf];
                chars[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(chars);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAndroidId() {
        return Settings.System.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID).toLowerCase();
    }

    /**
     * 获取指定应用包名（packageName）申请的所有权限
     *
     * @param mContext    Context对象
     * @param packageName 应用包名
     * @return 权限名数组，包名不存在时返回null
     */

    public static String[] getRequestedPermissions(Context mContext, String packageName) {
        PackageManager pManager = mContext.getPackageManager();
        try {
            PackageInfo packageInfo = pManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            // Null when the app requests no permissions; an unknown package also returns null.
            return packageInfo.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Signature[] getSignatures(Context context, String packageName) {

        // A null or empty name returns null without querying the package manager; an unknown
        // package also returns null.
        if (packageName == null || packageName.length() == 0) {
            return null;
        }

        // 获取包管理器
        PackageManager pm = context.getPackageManager();

        // 获取应用签名
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            // not found package
            return null;
        }

        if (packageInfo == null) {
            return null;
        }

        return packageInfo.signatures;
    }

    public static String getSignatureMd5(Context mContext, String packageName) {
        Signature[] signatures = getSignatures(mContext, packageName);
        // Only the first signature is hashed; a null or empty array gives null.
        if (signatures == null || signatures.length == 0) {
            return null;
        }
        return md5Hex(signatures[0].toByteArray());
    }

    /**
     * 设置全屏显示
     *
     * @param activity   Activity
     * @param fullscreen 是否全屏
     */
    public static void setFullScreen(Activity activity, boolean fullscreen) {
        if (fullscreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 设置屏幕常亮
     *
     * @param activity     Activity
     * @param keepScreenOn 是否常亮
     */
    public static void setKeepScreenOn(Activity activity, boolean keepScreenOn) {
        if (keepScreenOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public static void killAppProcesses(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = mActivityManager.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcessInfoList) {
            // Kills each other listed process whose name contains this package name. The current
            // pid is skipped here, so System.exit below ends this process last.
            if (!TextUtils.isEmpty(runningAppProcessInfo.processName) && runningAppProcessInfo.processName.contains(context.getPackageName()) && runningAppProcessInfo.pid != android.os.Process.myPid()) {
                android.os.Process.killProcess(runningAppProcessInfo.pid);
            }
        }

        // Ends the current process, so nothing after a call to killAppProcesses runs.
        System.exit(0);
    }

    /**
     * The answer comes from the first process whose name equals the package name exactly. It is
     * true only when that process's importance is IMPORTANCE_BACKGROUND, and false for any other
     * level or when no process matches.
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : processInfos) {
            if (!appProcess.processName.equals(context.getPackageName())) {
                continue;
            }
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                KtvLog.log("AppUtils", appProcess.processName);
                return true;
            } else {
                KtvLog.log("AppUtils", appProcess.processName);
                return false;
            }
        }
        return false;
    }

    /**
     * availMem is in bytes and is read from a fresh MemoryInfo on each call.
     */
    public static long getAvailMemory() { // 获取android当前可用内存大小
        ActivityManager manager = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(outInfo);
        long systemAvailMem = outInfo.availMem;
        KtvLog.log("AppUtils", "systemAvailMem:" + systemAvailMem);
        return systemAvailMem;
    }

    public static String getSystemLanguage() {
        Locale systemLocale;

        // From API 24 the configuration holds a locale list whose first entry is the primary
        // locale; older releases expose a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            systemLocale = AppContext.getContext().getResources().getConfiguration().getLocales().get(0);
        } else {
            systemLocale = AppContext.getContext().getResources().getConfiguration().locale;
        }
        // Example: Chinese in China gives "zh_CN"; a locale with no country gives "en_" with a
        // trailing underscore.
        String systemLanguage = systemLocale.getLanguage() + "_" + systemLocale.getCountry();
        KtvLog.log("AppUtils", "systemLanguage:" + systemLanguage);
        return systemLanguage;
    }

    public static long getTotalMemory() { // 获取android系统总内存大小
        ActivityManager manager = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(outInfo);
        long totalMemorySize = outInfo.totalMem;
        KtvLog.log("AppUtils", "systemTotalMem:" + totalMemorySize);
        return totalMemorySize;
    }

}
