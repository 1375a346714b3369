// Stand-in for the car's vendor wireless-microphone service (com.audio.MicphoneService, a device
// daemon): keeps the levels, effect and loopback state the app sets and answers them, reports one
// mic (A) connected, and hands notifications to the registered callbacks.
package com.audio.micphone;

import android.micphone.IMicphoneNotificationCallback;
import android.micphone.IMicphoneService;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

public class MicphoneStandInService extends IMicphoneService.Stub {
    private final RemoteCallbackList<IMicphoneNotificationCallback> callbacks = new RemoteCallbackList<>();
    private int micVolume = 8;
    private int micReverb = 5;
    private int effect;
    private boolean loopback;
    private boolean loopbackPaused;

    /** Tells every registered callback, as the device does on a plug or key change. */
    public void notifyAll(int type, int action) {
        int n = callbacks.beginBroadcast();
        try {
            for (int i = 0; i < n; i++) {
                try {
                    callbacks.getBroadcastItem(i).onMicphoneNotification(type, action);
                } catch (RemoteException ignored) {
                }
            }
        } finally {
            callbacks.finishBroadcast();
        }
    }

    @Override public void registerMicphoneNotificationCallback(IMicphoneNotificationCallback cb) { callbacks.register(cb); }
    @Override public void unregisterMicphoneNotificationCallback(IMicphoneNotificationCallback cb) { callbacks.unregister(cb); }
    @Override public synchronized int setMicVolume(int volume) { micVolume = volume; return volume; }
    @Override public synchronized int getMicVolume() { return micVolume; }
    @Override public synchronized int setMicReverb(int volume) { micReverb = volume; return volume; }
    @Override public synchronized int getMicReverb() { return micReverb; }
    @Override public String getMicVersion() { return "1.0"; }
    @Override public String getMicProductName() { return "S10"; }
    @Override public String getMicAVersion() { return "1.0"; }
    @Override public String getMicBVersion() { return ""; }
    @Override public String getMicAProductName() { return "S10"; }
    @Override public String getMicBProductName() { return ""; }
    @Override public int getMicAPowerLevel() { return 100; }
    @Override public int getMicBPowerLevel() { return 0; }
    @Override public int getMicAConnect() { return 1; }
    @Override public int getMicBConnect() { return 0; }
    @Override public int getMicAFreq() { return 0; }
    @Override public int getMicBFreq() { return 0; }
    @Override public int getMicARssi() { return 0; }
    @Override public int getMicBRssi() { return 0; }
    @Override public int LoadMicAudioEffect(byte[] buf) { return buf == null ? -1 : 1; }
    @Override public int saveEffect() { return 1; }
    @Override public synchronized int switchEffect(int type) { effect = type; return 1; }
    @Override public String getMicDeviceId() { return "standin-mic-0001"; }
    @Override public int isThunderMicphone(int type, int productId) { return 1; }
    @Override public synchronized int startLoopback() { loopback = true; loopbackPaused = false; return 1; }
    @Override public synchronized int stopLoopback() { loopback = false; return 1; }
    @Override public synchronized int pauseLoopback(int pause) { loopbackPaused = pause != 0; return loopback ? 1 : -1; }
    @Override public int startRecord() { return 1; }
    @Override public int stopRecord() { return 1; }
    @Override public int readPcm(byte[] buf) { return 0; }
}
