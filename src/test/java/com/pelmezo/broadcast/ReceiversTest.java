package com.pelmezo.broadcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.BroadcastHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each app broadcast, sent the way the app sends it, reaches the listener its receiver names. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private static final String P = "com.pelmezo.carplay.broadcast.";
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    private void send(String action, Bundle extras) {
        BroadcastHelper.send(context, action, extras);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A system USB broadcast, which reaches the receiver the manifest declares. */
    private void usb(String action, int vendorId, int productId) {
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", vendorId, productId, 0, 0, 0, "maker",
                "USB mic", "1.0", new UsbConfiguration[0], "", false, true, false, false, false).build(new IUsbSerialReader.Default());
        context.sendBroadcast(new Intent(action).putExtra(UsbManager.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bundle extras(String key, int value) {
        Bundle b = new Bundle();
        b.putInt(key, value);
        return b;
    }

    @Test
    public void receiversCallTheirListeners() {
        BuySuccessReceiver buy = BuySuccessReceiver.register(context, b -> calls.add("buy " + b.getInt("vip")));
        LoginSuccessReceiver login = LoginSuccessReceiver.register(context, b -> calls.add("login " + b.getInt("uid")));
        HomeRefreshReceiver.register(context, () -> calls.add("home"));
        PlayerStateReceiver.register(context, b -> calls.add("state " + b.getInt("feature")));
        MvBydReceiver.register(context, data -> calls.add("mv " + data));
        UsbDeviceChangeReceiver.register(context, status -> calls.add("usb " + status));
        MediaVolumeChangeReceiver.register(context, () -> calls.add("volume"));

        send(P + "BUY_SUCCESS", extras("vip", 7));
        send(P + "LOGIN_SUCCESS", extras("uid", 3));
        send(P + "HOME_REFRESH", null);
        send(P + "NOTIFY_FEATURE", extras("feature", 2));
        send(P + "MV_REFRESH", null);
        // Only the USB mic (vendor 4661, product 2) is passed on, and only while the app is in front.
        AppContext.setForeground(true);
        usb(UsbManager.ACTION_USB_DEVICE_ATTACHED, 4661, 3);
        usb(UsbManager.ACTION_USB_DEVICE_ATTACHED, 4661, 2);
        usb(UsbManager.ACTION_USB_DEVICE_DETACHED, 4661, 2);
        send("android.media.VOLUME_CHANGED_ACTION", null);

        assertEquals(List.of("buy 7", "login 3", "home", "state 2", "mv null", "usb 0", "usb -1",
                "volume"), calls);

        // After unregistering, a receiver no longer reaches its listener.
        calls.clear();
        BuySuccessReceiver.unregister(context, buy);
        LoginSuccessReceiver.unregister(context, login);
        send(P + "BUY_SUCCESS", extras("vip", 1));
        send(P + "LOGIN_SUCCESS", extras("uid", 1));
        assertEquals(List.of(), calls);
    }
}
