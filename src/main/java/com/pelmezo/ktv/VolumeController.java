/*
 * Controls volume as a singleton. The app-level volume is stored locally and mirrored to the song
 * order service, while media volume is read and written on the STREAM_MUSIC stream through
 * AudioUtils. The media maximum is the stream maximum scaled by a configured percentage, and the
 * turn-up and turn-down steps stay within 0 and that maximum.
 */
package com.pelmezo.ktv;

import android.media.AudioManager;

import com.pelmezo.arouter.service.ServiceManager;

/**
 * <p>音量控制器</p>
 */
public class VolumeController extends BaseVolumeController {

    /**
     * INSTANCE is created when SingletonHolder is first initialised, that is, on the first
     * getInstance call, and JVM class initialisation makes this thread-safe.
     */
    public static class SingletonHolder {
        public static VolumeController getInstance() {
            return SingletonHolder.INSTANCE;
        }

        public static final VolumeController INSTANCE = new VolumeController();
    }

    public static VolumeController getInstance() {
        return SingletonHolder.getInstance();
    }

    public VolumeController() {
        super();
    }

    @Override
    public void setVolume(int volume) {
        super.setVolume(volume);
        // The value is stored locally through super first and then pushed to the song order
        // service.
        ServiceManager.getSongOrderService().setMediaVolume(volume);
    }

    @Override
    public int getVolume() {
        // A value of -1 from super means no local value is set, so the service's stored volume is
        // used instead.
        if (super.getVolume() == -1) {
            return ServiceManager.getSongOrderService().getMediaVolume();
        } else {
            return super.getVolume();
        }

    }

    @Override
    public int getMediaMaxVolume() {
        // stream maximum scaled by the configured percentage
        return AudioUtils.getStreamMaxVolume2(AppContext.getContext(), AudioManager.STREAM_MUSIC) * AppConfig.getMaxVolumePercent() / 100;
    }

    @Override
    public int getMediaVolume() {
        return AudioUtils.getStreamVolume2(AppContext.getContext(), AudioManager.STREAM_MUSIC);
    }

    @Override
    public void setMediaVolume(int volume) {
        super.setMediaVolume(volume);
        AudioUtils.setStreamVolume2(AppContext.getContext(), AudioManager.STREAM_MUSIC, volume);
    }

    @Override
    public int getMaxLevel() {
        // A fixed level count that does not depend on the device's stream maximum.
        return 15;
    }

    @Override
    public int turnDownMediaVolume() {
        // Clamped at 0, so turning down at 0 sets 0 again.
        int i = Math.max(getMediaVolume() - 1, 0);
        setMediaVolume(i);
        return i;
    }

    @Override
    public int turnUpMediaVolume() {
        int i = getMediaVolume() + 1;
        // A step above the scaled maximum is not applied; for example, at 12 with a maximum of 12,
        // 13 exceeds it, so 12 is returned and nothing is set.
        if (i > getMediaMaxVolume()) {
            return getMediaMaxVolume();
        } else {
            setMediaVolume(i);
            return i;
        }
    }
}
