/*
 * Wraps a Thunder player named "VideoPlayer", built by ThunderPlayerWrapper.createThunderPlayer
 * with both scoring flags off by default or set as the caller passes them.
 */
package com.pelmezo.ktv;

public class DefaultVideoPlayer extends ThunderPlayerWrapper {

    public DefaultVideoPlayer() {
        super();

        iThunderPlayer = ThunderPlayerWrapper.createThunderPlayer(false, false);
    }

    public DefaultVideoPlayer(boolean isScoreME, boolean isScoreVideo) {
        iThunderPlayer = ThunderPlayerWrapper.createThunderPlayer(isScoreME, isScoreVideo);
    }

    @Override
    public String getName() {
        return "VideoPlayer";
    }
}
