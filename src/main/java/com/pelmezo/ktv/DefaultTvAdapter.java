package com.pelmezo.ktv;

import android.media.AudioManager;

/**
 * The volume adapter when the player has no level of its own: the media volume is the system's
 * music stream, moved one step at a time within 0..its maximum.
 */
public class DefaultTvAdapter extends BaseVolumeController {
    private static final DefaultTvAdapter INSTANCE = new DefaultTvAdapter();

    public static DefaultTvAdapter getInstance() {
        return INSTANCE;
    }

    @Override
    public int getMaxLevel() {
        return 15;
    }

    @Override
    public int getMediaMaxVolume() {
        return AudioUtils.getStreamMaxVolume2(AppContext.getContext(), AudioManager.STREAM_MUSIC);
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
    public int turnUpMediaVolume() {
        int volume = Math.min(getMediaVolume() + 1, getMediaMaxVolume());
        setMediaVolume(volume);
        return volume;
    }

    @Override
    public int turnDownMediaVolume() {
        int volume = Math.max(getMediaVolume() - 1, 0);
        setMediaVolume(volume);
        return volume;
    }
}
