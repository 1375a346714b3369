/*
 * Asks the platform's static Application.getProcessName, which exists only from API 28 (P), and
 * performs no process-list query of its own.
 */
package com.pelmezo.ktv;

import android.app.Application;
import android.content.Context;
import android.os.Build;

/**
 * 获取当前进程名的类
 */
public class ProcessNameResolver {

    /**
     * 获取当前进程名称，API 28 以下返回null
     */
    public String getProcessName(Context application) throws Throwable {
        String processName = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        }
        return processName;
    }

}
