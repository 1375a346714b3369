/*
 * Callback contract for a download, keyed by URL: start, progress, failure, or completion with
 * path.
 */
package com.pelmezo.android.stb.util.interfaces;

public interface DownloadListener {
    void onStart(String url);

    void onFail(String url, int code, int state, String message);

    void onProgress(String url, int progress);

    void onDownloaded(String url, String path, String message, int state);
}
