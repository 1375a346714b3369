package com.pelmezo.ktv;

/**
 * The second listener EventDispatcher registers from construction: it writes each playback event
 * to the log.
 */
public class SecondaryPlayerListener implements PlaybackGestureListener {
    public static final String TAG = "PlayerEvent";

    @Override
    public void onSeekStart(int playerId) {
        KtvLog.debug(TAG, "onSeekStart " + playerId);
    }

    @Override
    public void onSeekEnd(int playerId) {
        KtvLog.debug(TAG, "onSeekEnd " + playerId);
    }

    @Override
    public void onVolumeChange(int playerId) {
        KtvLog.debug(TAG, "onVolumeChange " + playerId);
    }

    @Override
    public void onBrightnessChange(int playerId) {
        KtvLog.debug(TAG, "onBrightnessChange " + playerId);
    }

    @Override
    public void onProgressChange(int playerId) {
        KtvLog.debug(TAG, "onProgressChange " + playerId);
    }

    @Override
    public void onTimeUpdate(int playerId, int what, int extra) {
        KtvLog.debug(TAG, "onTimeUpdate " + playerId + " " + what + " " + extra);
    }

    @Override
    public void onCompletion(int playerId) {
        KtvLog.debug(TAG, "onCompletion " + playerId);
    }

    @Override
    public void onError(int playerId) {
        KtvLog.debug(TAG, "onError " + playerId);
    }
}
