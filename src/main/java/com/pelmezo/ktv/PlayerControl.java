/*
 * Static entry points for playback that forward to the song order service from ServiceManager and,
 * for volume, to the adapter from TvAdapterFactory. Each command can report an action code to an
 * optional callback: 1 resume, 2 pause, 3 next, 4 replay, 5 volume up, 6 volume down. The callback
 * runs only after the action was carried out, never when a guard returns early.
 */
package com.pelmezo.ktv;

import com.pelmezo.arouter.service.ServiceManager;

public class PlayerControl {

    /** Receives the code of the playback action that was carried out. */
    public interface ActionCallback {
        void onAction(int action);
    }

    public static void volumeUp() {
        volumeUp(null);
    }

    public static void volumeUp(ActionCallback callback) {
        TvAdapterFactory.getAdapter().turnUpMediaVolume();
        if (callback != null) {
            callback.onAction(5);
        }
    }

    public static void volumeDown() {
        volumeDown(null);
    }

    public static void volumeDown(ActionCallback callback) {
        TvAdapterFactory.getAdapter().turnDownMediaVolume();
        if (callback != null) {
            callback.onAction(6);
        }
    }

    public static void replay() {
        replay(null);
    }

    public static void replay(ActionCallback callback) {
        // While the service is in pass state, replay is ignored.
        if (ServiceManager.getSongOrderService().isInPass()) {
            return;
        }
        ServiceManager.getSongOrderService().replay();
        if (callback != null) {
            callback.onAction(4);
        }
    }

    public static void resume(boolean showOsd) {
        resumeWithCallback(null, showOsd);
    }

    /**
     * Resumes only after every guard passes: not in pass unless passing, playback allowed, able to
     * play or passing, and audio focus held. Missing focus is requested only when showOsd is true,
     * so with showOsd false and no focus nothing happens. A playing service gets resume, otherwise
     * resumeService.
     */
    public synchronized static void resumeWithCallback(ActionCallback callback, boolean showOsd) {
        if (!ServiceManager.getSongOrderService().isInPassing() &&
                ServiceManager.getSongOrderService().isInPass()) {
            return;
        }

        if (!AppContext.isPlaybackAllowed()) {
            return;
        }

        if (!ServiceManager.getSongOrderService().canPlay() && !ServiceManager.getSongOrderService().isInPassing()) {
            return;
        }

        if (showOsd) {
            if (!AudioFocusManager.getInstance().hasAudioFocus()){
                AudioFocusManager.getInstance().requestAudioFocus();
            }
        }

        if (!AudioFocusManager.getInstance().hasAudioFocus()) {
            return;
        }

        if (ServiceManager.getSongOrderService().isPlaying()) {
            ServiceManager.getSongOrderService().resume();
        } else {
            ServiceManager.getSongOrderService().resumeService();
        }

        if (callback != null) {
            callback.onAction(1);
        }
    }


    public static void resume() {
        resumeWithCallback(null, true);
    }


    public static boolean pause() {
        return pause(false);
    }

    public static boolean pause(boolean showOsd) {
        return pauseWithCallback(showOsd, null);
    }

    /**
     * Returns false, with no callback or focus change, when already paused; with showOsd true it
     * also gives up audio focus after pausing.
     */
    public synchronized static boolean pauseWithCallback(boolean showOsd, ActionCallback callback) {

        if (ServiceManager.getSongOrderService().isPaused()) {
            return false;
        }
        ServiceManager.getSongOrderService().pause();

        if (showOsd) {
            AudioFocusManager.getInstance().abandonAudioFocus();
        }

        if (callback != null) {
            callback.onAction(2);
        }

        return true;
    }


    public static void toggle(boolean showOsd) {
        toggleWithCallback(showOsd, null);
    }

    public static void toggle() {
        toggle(false);
    }

    public static void toggleWithCallback(boolean showOsd, ActionCallback callback) {

        if (ServiceManager.getSongOrderService().isInPass()) {
            return;
        }

        // The resume branch always passes showOsd true whatever the argument, so it may request
        // audio focus. Play state is recorded even if the resume or pause returned early.
        if (ServiceManager.getSongOrderService().isPaused()) {
            resumeWithCallback(callback, true);
            PlayTracker.getInstance().trackPlayState(false);
        } else {
            pauseWithCallback(showOsd, callback);
            PlayTracker.getInstance().trackPlayState(true);
        }
    }

    public static void playNext() {
        playNext(null);
    }

    public static void playNext(ActionCallback callback) {
        // Skipping to the next song is ignored in pass state.
        if (ServiceManager.getSongOrderService().isInPass()) {
            return;
        }

        ServiceManager.getSongOrderService().next();
        if (callback != null) {
            callback.onAction(3);
        }
    }
}
