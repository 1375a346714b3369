/*
 * Maps the app's own USB_DEVICE_ATTACHED and USB_DEVICE_DETACHED broadcasts to one status
 * callback. UsbDeviceReceiver sends these only for a device that passes its vendor and product
 * check. register subscribes to both actions with one BroadcastHelper call, and unregister clears
 * the listener before unregistering.
 */
package com.pelmezo.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelmezo.ktv.BroadcastHelper;

public class UsbDeviceChangeReceiver extends BroadcastReceiver {

    public UsbDeviceChangeListener listener;

    public interface UsbDeviceChangeListener {
        void onUsbChanged(int status);
    }

    public static UsbDeviceChangeReceiver register(Context context, UsbDeviceChangeListener listener) {
        UsbDeviceChangeReceiver receiver = new UsbDeviceChangeReceiver();
        receiver.setListener(listener);
        BroadcastHelper.register(context,receiver, "com.pelmezo.carplay.broadcast.USB_DEVICE_ATTACHED","com.pelmezo.carplay.broadcast.USB_DEVICE_DETACHED");
        return receiver;
    }

    public static void unregister(Context context, UsbDeviceChangeReceiver recevier) {
        if (recevier == null) return;
        recevier.setListener(null);
        BroadcastHelper.unregister(context, recevier);
    }

    public final void setListener(UsbDeviceChangeListener listener) {
        this.listener = listener;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // Once the listener is cleared, both actions are dropped.
        if (listener == null) return;


        // Attached reports status 0 and detached reports -1; any other action produces no call.
        if ("com.pelmezo.carplay.broadcast.USB_DEVICE_ATTACHED".equals(intent.getAction())) {
            listener.onUsbChanged(0);
        }else if ("com.pelmezo.carplay.broadcast.USB_DEVICE_DETACHED".equals(intent.getAction())){
            listener.onUsbChanged(-1);
        }
    }
}
