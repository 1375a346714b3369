/*
 * Player state used by DualTrackPlayer: once the player reports it is prepared, the context
 * switches to its playing state. Skipping back stops the player and hands over to the preparing
 * state, while skipping forward stops it and hands over to the switching state. Both skip methods
 * do nothing once isReleased() is true.
 */
package com.pelmezo.ktv;

import com.pelmezo.ktv.thunderjni.media.KtvPlayer;

public class PlaybackState extends PlayerState {
    public String tag = PlaybackState.class.getSimpleName();

    /**
     * Below 0, returning to the app does not resume playback (ActivityLifecycleController); each
     * stop of a screen sets it back to 0.
     */
    public static int resumeFlag;

    public PlaybackState(DualTrackPlayer context) {
        super(context);
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public void setupPlayer() {
        player.setOnPreparedListener(new KtvPlayer.PreparedListener() {
            @Override
            public void onPrepared(KtvPlayer player) {
                context.setState(context.getPlayingState());
            }
        });

    }

    @Override
    public void skipToPrevious() {
        if (isReleased()) {
            return;
        }

        // The player is stopped before the state change, so the next state starts with a stopped
        // player.
        player.stop();

        // 切换状态至加载数据准备播放状态
        context.setState(context.getPreparingState());
    }

    @Override
    public void skipToNext() {
        if (isReleased()) {
            return;
        }
        player.stop();
        context.setState(context.getSwitchingState());
    }
}
