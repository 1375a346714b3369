package com.pelmezo.ktv;

/**
 * Keeps the last mic and voice (reverb) levels in the app's settings, so initVolume can restore
 * them; -1 until one is saved.
 */
public class MicVolumeStore {
    private static final String KEY_MIC = "mic_volume";
    private static final String KEY_VOICE = "voice_volume";
    private static volatile MicVolumeStore instance;

    public static MicVolumeStore getInstance() {
        if (instance == null) {
            synchronized (MicVolumeStore.class) {
                if (instance == null) {
                    instance = new MicVolumeStore();
                }
            }
        }
        return instance;
    }

    public void saveMicVolume(int volume) {
        PreferenceStore.getConfig().putInt2(KEY_MIC, volume);
    }

    public int getMicVolume() {
        return PreferenceStore.getConfig().getIntOrDefault(KEY_MIC, -1);
    }

    public void saveVoiceVolume(int volume) {
        PreferenceStore.getConfig().putInt2(KEY_VOICE, volume);
    }

    public int getVoiceVolume() {
        return PreferenceStore.getConfig().getIntOrDefault(KEY_VOICE, -1);
    }
}
