package com.pelmezo.ktv;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

/**
 * The app's audio focus: asked for when the app comes to the front and before a song plays,
 * given up when the app leaves or the queue is empty. A loss taken back by the system (a call, a
 * navigation prompt) returns the focus, and playback may then resume.
 */
public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {

    public static final AudioFocusManager INSTANCE = new AudioFocusManager();

    public static AudioFocusManager getInstance() {
        return INSTANCE;
    }

    public AudioFocusRequest request;

    public volatile boolean hasFocus;

    public AudioManager audioManager() {
        return (AudioManager) AppContext.getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Asks for the focus with the given request; true when it is held.
     */
    public synchronized boolean requestFocus(AudioFocusRequest focusRequest) {
        if (hasFocus) {
            return true;
        }
        request = new AudioFocusRequest.Builder(focusRequest).setOnAudioFocusChangeListener(this).build();
        hasFocus = audioManager().requestAudioFocus(request) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        return hasFocus;
    }

    public boolean requestFocus() {
        return requestFocus(AudioFocusRequests.createDefault());
    }

    public boolean requestAudioFocus() {
        return requestFocus();
    }

    public synchronized void abandonFocus() {
        if (request != null) {
            audioManager().abandonAudioFocusRequest(request);
        }
        hasFocus = false;
    }

    public void abandonAudioFocus() {
        abandonFocus();
    }

    public boolean hasAudioFocus() {
        return hasFocus;
    }

    /**
     * Playback may go on: the app holds the focus.
     */
    public boolean canResume() {
        return hasFocus;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        hasFocus = focusChange == AudioManager.AUDIOFOCUS_GAIN;
        KtvLog.info("AudioFocusManager", "focus change " + focusChange);
    }
}
