/*
 * Reacts to the platform's USB attach and detach broadcasts, but only while the app is in the
 * foreground. In the background the event is logged and dropped, so MicManager and RecordManager
 * never hear of it. Every foreground device event reaches MicManager. The other steps run only for
 * a device that passes the vendor and product check: the connection flag, the app-level USB
 * broadcast that UsbDeviceChangeReceiver consumes, event-tracking reports and timestamps, and the
 * playback environment. Detach mirrors attach, except that it does not refresh player state and
 * may restart the record socket.
 */
package com.pelmezo.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;

import com.pelmezo.analyze.eventtrack.EventTrackModule;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.ktv.AppConfig;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.AudioSessionInfo;
import com.pelmezo.ktv.BroadcastHelper;
import com.pelmezo.ktv.EventTrackReporter;
import com.pelmezo.ktv.PlaybackEnvironmentController;
import com.pelmezo.ktv.KtvLog;
import com.pelmezo.ktv.MicManager;
import com.pelmezo.ktv.ModelFlags;
import com.pelmezo.ktv.PlayerStateManager;
import com.pelmezo.ktv.RecordManager;
import com.pelmezo.ktv.UsbUtils;

public class UsbDeviceReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        KtvLog.info("UsbDeviceReceiver", "收到了广播");
        if (!AppContext.isForeground()) {
            KtvLog.info("UsbDeviceReceiver", "收到插拔usb 广播，但是app未在前台展示，本次广播结束");
            return;
        }
        String action = intent.getAction();
        if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
            KtvLog.info("UsbDeviceReceiver", "插入usb了");
            MicManager.getInstance().onUsbAttached();

            UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            // only the microphone with vendor id 4661 and product id 2 is handled
            boolean isMic = UsbUtils.matchesVendorProduct(usbDevice, 4661, 2);
            if (isMic) MicManager.getInstance().setMicConnected(true);

            if (isMic) {
                BroadcastHelper.send(context, "com.pelmezo.carplay.broadcast.USB_DEVICE_ATTACHED", new Bundle());
            }
            if (isMic) {
                EventTrackReporter.reportUsb("212", "", usbDevice);
                EventTrackReporter.reportUsb("213", "1", usbDevice);
                EventTrackModule eventTrackModule = EventTrackModule.getInstance();
                eventTrackModule.setTimeMicStart(System.currentTimeMillis());
            }
            if (isMic) {
                // Refreshes player state with the current audio session id and stream type, and
                // this happens on attach only.
                PlayerStateManager.getInstance().updateState(
                        AudioSessionInfo.getInstance().getSessionId(),
                        AudioSessionInfo.getInstance().getStreamType()
                );
            }

            // Record availability follows a different rule from the other steps. When
            // AppConfig.requiresMatchedMic() is false, the condition holds for any device, so
            // plugging in one that fails the vendor and product check still sets it true. When
            // that setting is true, the device must also match a product name in
            // ModelFlags.supportedCodes.
            if ((isMic && UsbUtils.matchesProductName(usbDevice, ModelFlags.supportedCodes)) || !AppConfig.requiresMatchedMic()) {
                RecordManager.getInstance().setMicAvailable(true);
            }
            if (isMic) PlaybackEnvironmentController.getInstance().onMicAttached();

        } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
            KtvLog.info("UsbDeviceReceiver", "拔出usb了");

            MicManager.getInstance().onUsbDetached();
            UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            boolean isMic = UsbUtils.matchesVendorProduct(usbDevice, 4661, 2);

            if (isMic) MicManager.getInstance().setMicConnected(false);

            if (isMic) {
                BroadcastHelper.send(AppContext.getContext(), "com.pelmezo.carplay.broadcast.USB_DEVICE_DETACHED", new Bundle());
            }
            if (isMic) {
                EventTrackModule eventTrackModule = EventTrackModule.getInstance();
                eventTrackModule.setTimeMicEnd(System.currentTimeMillis());
                EventTrackReporter.reportUsb("211", "", usbDevice);
                EventTrackReporter.reportUsb("213", "2", usbDevice);
            }

            // This uses the same rule as on attach. The record socket restart is tied to clearing
            // availability and also needs its own config switch.
            if ((isMic && UsbUtils.matchesProductName(usbDevice, ModelFlags.supportedCodes)) || !AppConfig.requiresMatchedMic()) {
                RecordManager.getInstance().setMicAvailable(false);
                if (AppConfig.isRecordSocketRestartEnabled()) {
                    ServiceManager.getVideoService().reStartRecordSocket();
                }
            }
            if (isMic) PlaybackEnvironmentController.getInstance().onMicDetached();
        }
    }
}
