package com.pelmezo.video;

/**
 * Passed to IPlayerClient.setTrack to pick the audio track.
 */
public enum TrackType{
    ACCOMPANY,//伴唱音轨
    ORIGINAL,//原唱音轨
}
