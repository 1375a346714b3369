package com.pelmezo.ktv;

import android.content.Context;
import android.micphone.IMicphoneService;
import android.os.RemoteException;

import com.pelmezo.mic.api.TsMicManager;

import java.util.function.IntSupplier;

/**
 * The app's one view of the wireless microphone: its connect and USB state, whether it is in use,
 * and its mic and reverb levels (0..15), which are the mic service's (-1 while it can't be asked).
 * The mic service is the one the developer switches pick: the mic daemon on its local socket (bin
 * service), the vendor's bound service (java service), or else the system's mic service (native
 * service). The reverb level is also what the code reads as the voice and echo volume. A level set
 * while no mic is connected fails with -1.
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

    /**
     * Starts the picked mic service: the daemon's client opens its socket, and the vendor's service
     * is bound, with MicVolumeManager told when it connects. The system's service is reached on
     * demand.
     */
    public void start(Context context) {
        if (AppConfig.isMicUseBinService()) {
            TsMicManager.getInstance();
        } else if (AppConfig.isMicUseJavaService()) {
            MicphoneServiceHolder.getInstance().addListener(MicVolumeManager.getInstance());
            MicphoneServiceHolder.getInstance().bindService(context);
        }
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
        return ask(() -> TsMicManager.getInstance().getMicVolume(), IMicphoneService::getMicVolume,
                () -> MicphoneServiceClient.getInstance().getMicVolume());
    }

    public int getReverbVolume() {
        return ask(() -> TsMicManager.getInstance().getMicReverb(), IMicphoneService::getMicReverb,
                () -> MicphoneServiceClient.getInstance().getReverbVolume());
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
        int level = clamp(volume);
        return ask(() -> TsMicManager.getInstance().setMicVolume(level),
                service -> service.setMicVolume(level),
                () -> MicphoneServiceClient.getInstance().setMicVolume(level));
    }

    /** Returns the mic service's answer, or -1 when no mic is connected. */
    public int setReverbVolume(int volume) {
        if (!micConnected) {
            return -1;
        }
        int level = clamp(volume);
        return ask(() -> TsMicManager.getInstance().setMicReverb(level),
                service -> service.setMicReverb(level),
                () -> MicphoneServiceClient.getInstance().setVoiceVolume(level));
    }

    private interface ServiceCall {
        int call(IMicphoneService service) throws RemoteException;
    }

    /**
     * The picked mic service's answer; the bound vendor service answers -1 while it is not
     * connected or when the call fails.
     */
    private static int ask(IntSupplier daemon, ServiceCall bound, IntSupplier system) {
        if (AppConfig.isMicUseBinService()) {
            return daemon.getAsInt();
        }
        if (!AppConfig.isMicUseJavaService()) {
            return system.getAsInt();
        }
        IMicphoneService service = MicphoneServiceHolder.getInstance().getService();
        try {
            return service == null ? -1 : bound.call(service);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    private static int clamp(int volume) {
        return Math.max(0, Math.min(MAX_VOLUME, volume));
    }
}
