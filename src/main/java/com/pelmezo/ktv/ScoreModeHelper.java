package com.pelmezo.ktv;

/**
 * Score mode is on when the config offers scoring and the setting "key_score_mode" is 0 (the
 * setting's first tab); unset, it follows the config's default-open flag.
 */
public final class ScoreModeHelper {
    private ScoreModeHelper() {
    }

    public static boolean isScoreMode() {
        int mode = PreferenceStore.getConfig().getIntOrDefault("key_score_mode", AppConfig.isDefaultOpenScore() ? 0 : 1);
        return AppConfig.isScore() && mode == 0;
    }
}
