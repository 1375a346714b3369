/*
 * Callbacks for per-song download progress, cancellation and errors, plus completion with url,
 * file name and message.
 */
package com.pelmezo.ktv;

public interface SdkDownloadListener {
    void onProgress(String songNo, int progress);

    void  onCancelled(String songNo);

    void onError(String songNo, int errorNumber, String errorString);

    void onDownloaded(String url, String fileName, String msg, int from);
}
