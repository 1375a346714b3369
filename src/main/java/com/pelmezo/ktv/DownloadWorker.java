package com.pelmezo.ktv;

/**
 * One running song download, made by {@link DownloadTaskFactory} for the {@link DownloadManager}.
 */
public interface DownloadWorker {
    /** Starts the download and returns this worker. */
    DownloadWorker execute();

    void pause();

    void cancel();
}
