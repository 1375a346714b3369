package com.pelmezo.ktv.player.download;

import com.pelmezo.ktv.thunderijkplayer.mediaplayer.download.DownloadInfo;

/**
 * Source of a song's download info by media id.
 */
public interface IDownloadApi {

    DownloadInfo getDownloadInfo(String mediaId);
}
