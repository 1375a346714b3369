/*
 * Adapts the mic volume controller onto a remote IMicphoneService. Each service-backed method
 * follows one pattern: it fetches the service through MicphoneServiceManager's connect() on every
 * call and runs checkMicService with the operation's name. It then calls the remote method and
 * returns -1 (null for the device id) when the check fails or a RemoteException is thrown, which
 * is only printed. The instance is reached through the SingletonHolder getInstance path, though
 * the constructor is also public.
 */
package com.pelmezo.ktv;

import android.micphone.IMicphoneService;
import android.os.RemoteException;

public class MicphoneServiceClient extends MicVolumeController {

    /**
     * Holder idiom: the JVM creates instance only when this class is first initialised, which
     * getInstance triggers.
     */
    public static class SingletonHolder {
        public static final MicphoneServiceClient instance = new MicphoneServiceClient();

        public static MicphoneServiceClient getInstance() {
            return instance;
        }
    }

    public static MicphoneServiceClient getInstance() {
        return SingletonHolder.getInstance();
    }

    public MicphoneServiceClient() {
    }

    @Override
    public void init() {
    }

    @Override
    public int getMicVolume() {
        // Gives -1 when the service check fails or the remote call throws; isAvailable is always
        // true here, so the guard never skips.
        int vol = -1;
        if (isAvailable()) {
            try {
                IMicphoneService micphoneService = MicphoneServiceManager.getInstance().connect();
                if (checkMicService(micphoneService, "getMicVolume")) {
                    vol = micphoneService.getMicVolume();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return vol;
    }

    @Override
    public int increaseMicVolume() {
        // Reads the current level remotely, so a failed read of -1 becomes 0 before clampVolume.
        // For example, 7 becomes 8, is sent through setMicVolume, and that result is returned.
        int micVolume = getMicVolume();
        micVolume = clampVolume(++micVolume);
        return setMicVolume(micVolume);
    }

    @Override
    public int decreaseMicVolume() {
        int micVolume = getMicVolume();
        // Same flow downward: 7 becomes 6, and a failed read of -1 becomes -2 before clampVolume.
        micVolume = clampVolume(--micVolume);
        return setMicVolume(micVolume);
    }

    @Override
    public int setMicVolume(int volume) {
        // The base class is updated before connecting, so it records the new level even when the
        // remote call returns -1 or throws.
        super.setMicVolume(volume);
        int ret = -1;
        try {
            IMicphoneService micphoneService = MicphoneServiceManager.getInstance().connect();
            if (checkMicService(micphoneService, "setMicVolume")) {
                ret = micphoneService.setMicVolume(volume);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public String getMicDeviceId() {
        String micDevice = null;
        try {
            IMicphoneService micphoneService = MicphoneServiceManager.getInstance().connect();
            if (checkMicService(micphoneService, "getMicDeviceId")) {
                micDevice = micphoneService.getMicDeviceId();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return micDevice;
    }

    @Override
    public int getMaxVolume() {
        // Fixed at 15 regardless of the connected service.
        return 15;
    }

    @Override
    public int getReverbVolume() {
        int reverb = -1;
        if (isAvailable()) {
            try {
                IMicphoneService micphoneService = MicphoneServiceManager.getInstance().connect();
                if (checkMicService(micphoneService, "getReverbVolume")) {
                    reverb = micphoneService.getMicReverb();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return reverb;
    }

    @Override
    public int setVoiceVolume(int volume) {
        // Voice volume is sent to the service as the mic reverb, matching getReverbVolume, which
        // reads getMicReverb; the check label is setReverbVolume.
        super.setVoiceVolume(volume);
        int ret = -1;
        try {
            IMicphoneService micphoneService = MicphoneServiceManager.getInstance().connect();
            if (checkMicService(micphoneService, "setReverbVolume")) {
                ret = micphoneService.setMicReverb(volume);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public int getMaxReverbVolume() {
        return 15;
    }

    @Override
    public void release() {
        // Only resets volumes through the inherited initVolume; no service call is made here.
        initVolume();
    }

    @Override
    public int startLoopback() {
        // startLoopback, stopLoopback and pauseLoopback each connect separately, so no call order
        // between them is enforced here.
        int ret = -1;
        try {
            IMicphoneService micphoneService = MicphoneServiceManager.getInstance().connect();
            if (checkMicService(micphoneService, "startLoopback")) {
                ret = micphoneService.startLoopback();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public int stopLoopback() {
        int ret = -1;
        try {
            IMicphoneService micphoneService = MicphoneServiceManager.getInstance().connect();
            if (checkMicService(micphoneService, "stopLoopback")) {
                ret = micphoneService.stopLoopback();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public int pauseLoopback(int pause) {
        // The int argument is passed to the service unchanged.
        int ret = -1;
        try {
            IMicphoneService micphoneService = MicphoneServiceManager.getInstance().connect();
            if (checkMicService(micphoneService, "pauseLoopback")) {
                ret = micphoneService.pauseLoopback(pause);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /** Switches the mic to the effect of this type; -1 when the service is unavailable. */
    public int switchEffect(int type) {
        int ret = -1;
        try {
            IMicphoneService micphoneService = MicphoneServiceManager.getInstance().connect();
            if (checkMicService(micphoneService, "switchEffect")) {
                ret = micphoneService.switchEffect(type);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public int saveEffect() {
        int ret = -1;
        try {
            IMicphoneService micphoneService = MicphoneServiceManager.getInstance().connect();
            if (checkMicService(micphoneService, "saveEffect")) {
                ret = micphoneService.saveEffect();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public int process(byte[] bytes) {
        // The byte array is handed whole to LoadMicAudioEffect, and the service's int result is
        // passed back, or -1 on failure.
        int ret = -1;
        try {
            IMicphoneService micphoneService = MicphoneServiceManager.getInstance().connect();
            if (checkMicService(micphoneService, "LoadMicAudioEffect")) {
                ret = micphoneService.LoadMicAudioEffect(bytes);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
