package com.pelmezo.ktv.player.download;

import com.pelmezo.android.stb.util.interfaces.DownloadListener;
import com.pelmezo.ktv.thunderijkplayer.mediaplayer.download.DownloadInfo;

/**
 * Download listener for the info-only mode: it receives the song's download info instead of a
 * transfer.
 */
public interface IDownloadInfoListener extends DownloadListener {

    void getDownloadInfo(DownloadInfo info);
}
