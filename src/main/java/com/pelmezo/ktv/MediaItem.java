package com.pelmezo.ktv;

/** Metrics of one request: the bytes it sent. */
public class MediaItem extends BaseMediaItem {
    public long length;

    public long getLength() {
        return length;
    }
}
