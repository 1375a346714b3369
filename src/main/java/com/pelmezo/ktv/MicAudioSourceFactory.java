package com.pelmezo.ktv;

/**
 * The mic as an AudioSource for the recording mix: the platform recorder.
 */
public final class MicAudioSourceFactory {
    private MicAudioSourceFactory() {
    }

    public static AudioSource create() {
        return AudioRecorder.getInstance();
    }
}
