package com.pelmezo.ktv;

/**
 * What a song's play process asks of the queue: moving on, whether it may play, the score at the
 * song's end and the notice of a song that could not play.
 */
public interface SongOrderCallbacks {
    void skipToNext();

    boolean moveToNextIfAllowed(boolean skipRemark);

    boolean isReadyToPlay(PlayProcess cp, int orderState);

    boolean isPlayable();

    void showScore(Runnable onNextRun, Runnable onCancelRun);

    void executeAsync(OrderedSong os);
}
