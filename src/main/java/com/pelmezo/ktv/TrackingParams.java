package com.pelmezo.ktv;

/**
 * Where a song action happened, for event tracking: the song list's id and its name.
 */
public interface TrackingParams {

    String getPage();

    String getModule();
}
