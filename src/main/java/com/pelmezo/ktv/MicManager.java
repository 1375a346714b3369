package com.pelmezo.ktv;

/**
 * The app's one view of the wireless microphone: its connect and USB state, whether it is in use,
 * and its mic and reverb levels (0..15), which are the mic service's (-1 while it can't be asked).
 * The reverb level is also what the code reads as the voice and echo volume. A level set while no
 * mic is connected fails with -1.
 */
public class MicManager {
    public static final int MAX_VOLUME = 15;

    private static volatile MicManager instance;

    private volatile boolean micConnected;
    private volatile boolean usbOpened;
    private volatile boolean active;

    public static MicManager getInstance() {
        if (instance == null) {
            synchronized (MicManager.class) {
                if (instance == null) {
                    instance = new MicManager();
                }
            }
        }
        return instance;
    }

    public void onUsbAttached() {
        usbOpened = true;
    }

    public void onUsbDetached() {
        usbOpened = false;
    }

    public boolean isUsbOpened() {
        return usbOpened;
    }

    public void setMicConnected(boolean connected) {
        micConnected = connected;
        active = connected;
    }

    public boolean isMicConnected() {
        return micConnected;
    }

    public boolean isActive() {
        return active;
    }

    public int getMaxVolume() {
        return MAX_VOLUME;
    }

    public int getMaxMicVolume() {
        return MAX_VOLUME;
    }

    public int getMaxReverbVolume() {
        return MAX_VOLUME;
    }

    public int getMicVolume() {
        return MicphoneServiceClient.getInstance().getMicVolume();
    }

    public int getReverbVolume() {
        return MicphoneServiceClient.getInstance().getReverbVolume();
    }

    public int getVoiceVolume() {
        return getReverbVolume();
    }

    public int getEchoVolume() {
        return getReverbVolume();
    }

    /** Returns the mic service's answer, or -1 when no mic is connected. */
    public int setMicVolume(int volume) {
        if (!micConnected) {
            return -1;
        }
        return MicphoneServiceClient.getInstance().setMicVolume(clamp(volume));
    }

    /** Returns the mic service's answer, or -1 when no mic is connected. */
    public int setReverbVolume(int volume) {
        if (!micConnected) {
            return -1;
        }
        return MicphoneServiceClient.getInstance().setVoiceVolume(clamp(volume));
    }

    private static int clamp(int volume) {
        return Math.max(0, Math.min(MAX_VOLUME, volume));
    }
}
