/*
 * Deletes the hidden .kbar folder under external storage on the IntentService worker thread.
 * Callers use startClear, which sends an intent carrying the private clear action. onHandleIntent
 * ignores null intents and any other action, and otherwise calls clearDirtyDir. clearDirtyDir logs
 * either the recursive delete result or that the folder is absent.
 */
package com.pelmezo.carplay.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.pelmezo.ktv.FileUtils2;
import com.pelmezo.ktv.KtvLog;

import java.io.File;

/**
 * 清空无效目录/sdcard/.kbar 文件夹
 */
public class DirtyClearIntentService extends IntentService {

    private static final String ACTION_CLEAR_DIRTY_ROOT = "com.pelmezo.carplay.service.action.CLEAR_DIRTY_ROOT";

    public DirtyClearIntentService() {
        super("DirtyClearIntentService");
    }

    public static void startClear(Context context) {
        Intent intent = new Intent(context, DirtyClearIntentService.class);
        intent.setAction(ACTION_CLEAR_DIRTY_ROOT);
        context.startService(intent);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Only this service's own action triggers the delete, so a stray intent aimed at the
            // service does nothing.
            if (ACTION_CLEAR_DIRTY_ROOT.equals(action)) {
                clearDirtyDir();
            }
        }
    }

    public final void clearDirtyDir() {
        File file = new File(Environment.getExternalStorageDirectory(), ".kbar");
        if (file.exists()) {
            KtvLog.log("Delete dirty dir result " + FileUtils2.deleteRecursively(file));
        } else {
            KtvLog.log("Delete dirty dir is not exists");
        }
    }
}
