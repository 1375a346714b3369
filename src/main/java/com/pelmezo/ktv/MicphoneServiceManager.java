/*
 * Maintains a single binder connection to the "TsMicphoneService" system service and registers a
 * callback that logs each notification. connect returns the cached service or looks it up, links a
 * death recipient and registers the callback, all under lock. When the binder dies, the recipient
 * clears the cached service and scheduleReconnect retries connect every second on a dedicated
 * handler thread until it succeeds.
 */
package com.pelmezo.ktv;

import android.micphone.IMicphoneNotificationCallback;
import android.micphone.IMicphoneService;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;

public class MicphoneServiceManager {
    // guard by itself
    public final Object lock = new Object();

    public IMicphoneService service;

    public final Handler handler;

    /**
     * Runs when the remote process dies; clearing service under lock makes the next connect fetch
     * a fresh binder.
     */
    public final IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            KtvLog.error("MicphoneService", "TsMicphoneService is died");

            // drop the dead service
            synchronized (lock) {
                if (service != null) {
                    service = null;
                }
            }

            // try to reconnect
            scheduleReconnect();
        }
    };

    // guard by MicphoneServiceManager.class
    public static volatile MicphoneServiceManager instance;

    public static synchronized MicphoneServiceManager getInstance() {
        if (null == instance) {
            instance = new MicphoneServiceManager();
        }

        return instance;
    }

    /**
     * Each instance starts its own HandlerThread, whose looper runs the delayed reconnect
     * attempts.
     */
    public MicphoneServiceManager() {
        HandlerThread thread = new HandlerThread("MicphoneService");
        thread.start();

        handler = new Handler(thread.getLooper());
    }

    public IMicphoneService connect() {
        synchronized (lock) {
            if (service != null) {
                return service;
            }

            IBinder binder = ServiceManager.getService("TsMicphoneService");

            if (binder == null) {
                KtvLog.error("MicphoneService", "ServiceManager.getService(MICPHONE_SERVICE) is null");
                return null;
            }

            // If linking fails, the service is still cached and used, but its death will not
            // trigger a reconnect.
            try {
                binder.linkToDeath(deathRecipient, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            service = IMicphoneService.Stub.asInterface(binder);

            // register notification call back
            try {
                KtvLog.info("MicphoneService", "will register micphone callback");
                service.registerMicphoneNotificationCallback(new IMicphoneNotificationCallback.Stub() {
                    @Override
                    public void onMicphoneNotification(int i, int j) {
                        KtvLog.info("MicphoneService", "onMicphoneNotification " + i + " " + j);
                    }
                });
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return service;
        }
    }

    public final void scheduleReconnect() {
        // Each failed attempt posts another one a second later, so retries continue indefinitely
        // while the service is unavailable.
        handler.postDelayed(() -> {
            if (connect() != null) {
                return;
            }

            synchronized (lock) {
                scheduleReconnect();
            }
        }, 1000);
    }
}
