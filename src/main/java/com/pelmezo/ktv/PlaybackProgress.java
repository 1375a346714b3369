package com.pelmezo.ktv;

/**
 * Where the scored song is, in ms.
 */
public interface PlaybackProgress {
    long getCurPosition();
}
