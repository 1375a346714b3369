package com.pelmezo.ktv;

/**
 * Result of ordering a song through {@code ISongOrderService.pickSong(song, sticky, callback)}.
 */
public interface PickSongCallback {
    /**
     * @param picked true when the song was put into the queue
     * @param tip    the text to show the user (why it was refused, or where it went)
     */
    void onPickResult(boolean picked, String tip);
}
