package com.pelmezo.ktv;

/**
 * The player's default volume and its restore (the volume panel's restore button).
 */
public class AppConfig2 {
    public static AppConfig2 INSTANCE;

    public static synchronized AppConfig2 getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AppConfig2();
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
        PlayerStateManager2.getInstance().setMusicVolume(getDefaultVolume());
    }
}
