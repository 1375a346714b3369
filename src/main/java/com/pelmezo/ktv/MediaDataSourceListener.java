/*
 * An ijkplayer media data source that is also told the configured source and its info.
 */
package com.pelmezo.ktv;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public interface MediaDataSourceListener extends IMediaDataSource {
    void onSourceConfigured(MediaSource url, MediaSourceInfo url2);
}
