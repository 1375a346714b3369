/*
 * Background service that starts the NgrokManager checker when it is created. Each start command
 * carrying a non-empty "macAddress" extra restarts NgrokManager with that value.
 */
package com.pelmezo.ktv.player.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pelmezo.android.stb.util.string.StringUtil;
import com.pelmezo.ktv.NgrokManager;

/**
 * 守护服务
 */

public class DaemonService extends Service {

    public String macAddress;

    public DaemonService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NgrokManager.getInstance().startChecker();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which the system may deliver when it restarts the service, skips the
        // restart and leaves macAddress unchanged.
        if (intent != null) {
            macAddress = intent.getStringExtra("macAddress");
            if (StringUtil.isNotNull(macAddress))
                NgrokManager.getInstance().restart(macAddress);
        }
        return super.onStartCommand(intent, flags, startId);
    }


}
