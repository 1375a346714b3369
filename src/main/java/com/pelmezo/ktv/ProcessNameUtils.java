/*
 * Finds the current process name by trying four resolvers in turn on the application context:
 * /proc/self/cmdline, Application, ActivityThread and ActivityManager. The first non-empty result
 * is logged and returned. If all four come back empty, or any resolver throws, the method returns
 * null.
 */
package com.pelmezo.ktv;

import android.content.Context;

public class ProcessNameUtils {

    private static final String TAG = "ProcessUtils";

    /**
     * 获取processName
     */
    public static String getProcessName(Context context) {
        String processName = null;

        // A single try covers all four, so a throw skips the rest; for example, if the cmdline
        // resolver throws, the ActivityManager one never runs.
        try {
            // 通过 /proc/self/cmdline 获取当前进程名
            processName = new ProcSelfCmdlineResolver().resolve(context.getApplicationContext());
            // An empty result falls through to the next resolver.
            if (DateStringUtils.isNotEmpty(processName)) {
                KtvLog.log(TAG, "ProcSelfCmdlineFile processName = " + processName);
                return processName;
            }

            // 尝试通过Application类型的context获取进程名
            processName = new ProcessNameResolver().getProcessName(context.getApplicationContext());
            if (DateStringUtils.isNotEmpty(processName)) {
                KtvLog.log(TAG, "Application processName = " + processName);
                return processName;
            }

            // 通过获取ActivityThread对象,来进而获取当前进程名
            processName = new ActivityThreadResolver().resolve(context.getApplicationContext());
            if (DateStringUtils.isNotEmpty(processName)) {
                KtvLog.log(TAG, "ActivityThread processName = " + processName);
                return processName;
            }


            // 通过ActivityManager来获取当前进程名
            processName = new ActivityManagerResolver().resolve(context.getApplicationContext());
            if (DateStringUtils.isNotEmpty(processName)) {
                KtvLog.log(TAG, "ActivityManager processName = " + processName);
                return processName;
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The failure case is logged under the ActivityThread label with null as the value.
        KtvLog.log(TAG, "ActivityThread processName = " + null);
        return null;
    }



}
