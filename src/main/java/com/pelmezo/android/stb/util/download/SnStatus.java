package com.pelmezo.android.stb.util.download;

/**
 * Device SN switch: FactoryMediaPlayer.clearSn disables the SN, a successful auth enables it again,
 * and cloud sources are refused while it is disabled.
 */
public class SnStatus {

    private static final SnStatus instance = new SnStatus();

    private volatile boolean snDisable = false;

    public static SnStatus getInstance() {
        return instance;
    }

    public boolean isSnDisable() {
        return snDisable;
    }

    public void setSnDisable(boolean snDisable) {
        this.snDisable = snDisable;
    }
}
