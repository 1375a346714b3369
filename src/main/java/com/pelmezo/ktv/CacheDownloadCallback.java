package com.pelmezo.ktv;

/**
 * Told when a song played while downloading is cached to a local file (its cache id, path, status).
 */
public interface CacheDownloadCallback {
    void onCacheFileDownloaded(String cacheId, String localPath, int status);
}
