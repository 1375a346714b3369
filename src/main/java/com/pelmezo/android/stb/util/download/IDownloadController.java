package com.pelmezo.android.stb.util.download;

/**
 * Handle of a running song download, handed back by SongDownloader.download.
 */
public interface IDownloadController {

    /** Asks the transfer to stop; the download loop sees it through DownloadController.needStop. */
    void stop();
}
