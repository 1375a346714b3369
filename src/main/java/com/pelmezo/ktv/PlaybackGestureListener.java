/*
 * Callback interface that reports seek, volume, brightness, progress, time, completion and error
 * events as integers.
 */
package com.pelmezo.ktv;

public interface PlaybackGestureListener {
    void onSeekStart(int progress);
    void onSeekEnd(int progress);
    void onVolumeChange(int percent);
    void onBrightnessChange(int percent);
    void onProgressChange(int progress);
    void onTimeUpdate(int current, int duration, int progress);
    void onCompletion(int type);
    void onError(int errorCode);
}
