package com.pelmezo.ktv;

/**
 * Callbacks for one download's progress, cancellation, error and completion.
 */
public interface SdkDownloadListener {
    void onProgress(String obj, int progress);

    void  onCancelled(String obj);

    void onError(String obj, int errorNumber, String errorString);

    void onDownloaded(String url, String fileName, String msg, int from);
}
