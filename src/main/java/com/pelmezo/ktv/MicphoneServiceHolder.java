/*
 * Keeps a process-wide binding to an external microphone service and relays its events.
 * bindService starts the binding. On connect, the holder stores the service interface, registers a
 * notification callback, tells listeners and sends a device-attached broadcast. Each microphone
 * notification is rebroadcast with its two ints. A disconnect notifies listeners and sends a
 * device-detached broadcast. unbindService unregisters the callback, drops the interface and
 * unbinds only if the bind call had succeeded.
 */
package com.pelmezo.ktv;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.micphone.IMicphoneNotificationCallback;
import android.micphone.IMicphoneService;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Java版本的单例
 * 处理service连接
 */
public class MicphoneServiceHolder {
    /**
     * Created lazily under the class lock in getInstance.
     */
    private static volatile MicphoneServiceHolder instance;

    /**
     * Result of the last bindService call; unbindService unbinds only while this is true, then
     * clears it.
     */
    private boolean bound;

    /**
     * Null until the connection callback runs, and reset to null by unbindService.
     */
    private IMicphoneService service;

    /**
     * Static, so registered listeners belong to the class rather than to one instance.
     */
    private static final List<MicServiceListener> listeners = new ArrayList<>();

    /**
     * Runs on a binder thread when the service reports an event; data and status are rebroadcast
     * under the keys "type" and "action".
     */
    private final IMicphoneNotificationCallback notificationCallback = new IMicphoneNotificationCallback.Stub() {
        @Override
        public void onMicphoneNotification(int data, int status) throws RemoteException {
            KtvLog.log("MicServiceJavaHolder", "onMicphoneNotification " + data + " " + status);

            Bundle bundle = new Bundle();
            bundle.putInt("type", data);
            bundle.putInt("action", status);

            BroadcastHelper.sendBroadcast(AppContext.getContext(), "com.pelmezo.carplay.broadcast.MICROPHONE_SERVICE_CHANGE", bundle);
        }
    };

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.d("MicServiceJavaHolder", "onServiceConnected: ");
            service = IMicphoneService.Stub.asInterface(iBinder);

            // If registration throws, listeners are not notified and no attached broadcast is
            // sent, although service is already set.
            try {
                service.registerMicphoneNotificationCallback(notificationCallback);

                notifyConnected();

                BroadcastHelper.sendBroadcast(AppContext.getContext(), "com.pelmezo.carplay.broadcast.USB_DEVICE_ATTACHED", new Bundle());

            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        // Listeners are notified before the detached broadcast goes out.
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            notifyDisconnected();
            BroadcastHelper.sendBroadcast(AppContext.getContext(), "com.pelmezo.carplay.broadcast.USB_DEVICE_DETACHED", new Bundle());
            Log.d("MicServiceJavaHolder", "onServiceDisconnected: ");
        }
    };

    public static synchronized MicphoneServiceHolder getInstance() {
        if (instance == null) {
            instance = new MicphoneServiceHolder();
        }
        return instance;
    }

    public void addListener(MicServiceListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public boolean bindService(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.micphone.service.MicphoneService");
        intent.setPackage("com.audio.MicphoneService");
        // BIND_AUTO_CREATE starts the service if it is not running; a false result means the bind
        // was not made, and no connection callback follows.
        bound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        Log.d("MicServiceJavaHolder", "bindService success = " + bound);
        return bound;
    }

    public IMicphoneService getService() {
        return service;
    }

    /**
     * Calls each listener on the caller's thread, in the order they were added.
     */
    public void notifyConnected() {
        if (listeners != null) {
            for (MicServiceListener listener : listeners) {
                listener.onServiceConnected();
            }
        }
    }

    public void notifyDisconnected() {
        if (listeners != null) {
            for (MicServiceListener listener : listeners) {
                listener.onServiceDisconnected();
            }
        }
    }

    public void removeListener(MicServiceListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public void unbindService(Context context) {
        // Unregisters the callback before dropping the reference; a RemoteException here is only
        // printed, and unbinding still proceeds.
        if (getService() != null) {
            try {
                getService().unregisterMicphoneNotificationCallback(notificationCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        service = null;
        if (bound) {
            bound = false;
            context.unbindService(serviceConnection);
        }
        Log.d("MicServiceJavaHolder", "unBindService");
    }
}
