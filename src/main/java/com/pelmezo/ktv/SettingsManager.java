package com.pelmezo.ktv;

/** App settings kept in the config store: the name of the mic's audio effect file. */
public class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    /** The file under the audio effect folder that a reset loads into the mic. */
    public String getAudioEffectFileName() {
        return PreferenceStore.getConfig().getStringOrDefault("audio_effect_file_name", "default.eff");
    }
}
