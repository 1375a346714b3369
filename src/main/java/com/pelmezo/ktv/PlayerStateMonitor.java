/*
 * Turns player callbacks into feature notifications through NotifyFeatureSender: seek end and
 * progress change send 2, while brightness change, volume change and time update send 1.
 * Completion, error and seek start do nothing.
 */
package com.pelmezo.ktv;

public class PlayerStateMonitor implements PlaybackGestureListener
{
    @Override
    public void onCompletion(int playerId)
    {
    }

    @Override
    public void onError(int playerId)
    {
    }

    @Override
    public void onSeekStart(int playerId)
    {
    }

    @Override
    public void onSeekEnd(int playerId)
    {
        KtvLog.info("PlayerStateMonitor", "onVideoResume playerId " + playerId + " notify");
        NotifyFeatureSender.sendFeature(2);
    }

    @Override
    public void onProgressChange(int playerId)
    {
        KtvLog.info("PlayerStateMonitor", "onVideoRunning playerId " + playerId + " notify");
        NotifyFeatureSender.sendFeature(2);
        // While the app is not active, each progress callback pauses playback through
        // PlayerControl after its notification is sent.
        if (!AppContext.isActive()) {
            PlayerControl.pause();
        }
    }

    @Override
    public void onBrightnessChange(int playerId)
    {
        KtvLog.info("PlayerStateMonitor", "onVideoStop playerId " + playerId + " notify");
        NotifyFeatureSender.sendFeature(1);
    }

    @Override
    public void onVolumeChange(int playerId)
    {
        KtvLog.info("PlayerStateMonitor", "onVideoPause playerId " + playerId + " notify");
        NotifyFeatureSender.sendFeature(1);
    }

    @Override
    public void onTimeUpdate(int playerId , int what, int extra)
    {
        // This callback logs at error level and includes its what and extra values, unlike the
        // other callbacks.
        KtvLog.error("PlayerStateMonitor", "onError playerId " + playerId + " what " + what + " extra " + extra + " notify");
        NotifyFeatureSender.sendFeature(1);
    }
}
