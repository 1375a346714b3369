package com.pelmezo.ktv;

/**
 * Told when a song played from the network has been cached completely to a local file.
 */
public interface CacheListener {

    void onCacheFileDownloaded(String cacheId, String localPath, int statue);
}
