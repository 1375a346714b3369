package com.pelmezo.ktv;

/**
 * The player's default volume and its restore (the volume panel's restore button).
 */
public class VolumeDefaults {
    public static VolumeDefaults INSTANCE;

    public static synchronized VolumeDefaults getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new VolumeDefaults();
        }
        return INSTANCE;
    }

    /**
     * The loudest step: the last index of the volume table when it is used, else the max volume.
     */
    public int getDefaultVolume() {
        if (AppConfig.useVolumeTable()) {
            return AppConfig.getVolumeTable().size() - 1;
        }
        return AppConfig.getMaxVolume();
    }

    public void restoreDefaultVolumes() {
        PlaybackStateManager.getInstance().setMusicVolume(getDefaultVolume());
    }
}
