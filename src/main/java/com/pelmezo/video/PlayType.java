package com.pelmezo.video;

/**
 * The three playback kinds: local file, on demand and live.
 */
public enum  PlayType{
LOCAL, //本地视频
    NORMAL, //点播
    BROADCAST, //直播视频
}
