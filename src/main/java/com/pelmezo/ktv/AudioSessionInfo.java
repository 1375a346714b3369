package com.pelmezo.ktv;

import android.content.Context;
import android.media.AudioManager;

/**
 * The audio session and stream the app's playback uses: one session id for the app's run, taken
 * from the system the first time it is asked for, on the music stream.
 */
public class AudioSessionInfo {
    private static final AudioSessionInfo INSTANCE = new AudioSessionInfo();

    private int sessionId = AudioManager.ERROR;

    public static AudioSessionInfo getInstance() {
        return INSTANCE;
    }

    public synchronized int getSessionId() {
        if (sessionId == AudioManager.ERROR) {
            AudioManager manager = (AudioManager) AppContext.getContext().getSystemService(Context.AUDIO_SERVICE);
            sessionId = manager.generateAudioSessionId();
        }
        return sessionId;
    }

    public int getStreamType() {
        return AudioManager.STREAM_MUSIC;
    }
}
