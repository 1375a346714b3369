package com.pelmezo.ktv;

/**
 * The scored song's clock as the score views read it: the position ScoreGradeManager's timer
 * keeps. The progress listener is the presenter that reads it.
 */
public class ScorePlayer {
    public PlaybackProgress progressListener;

    public void setProgressListener(PlaybackProgress listener) {
        this.progressListener = listener;
    }

    public long getCurPosition() {
        return ScoreGradeManager.getInstance().getPosition();
    }
}
