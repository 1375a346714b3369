package com.pelmezo.ktv;

/**
 * DAO of table "download_history".
 */
public interface DownloadHistoryDaoContract {
    long[] insertAll(DownloadHistoryRecord... objects);

    void deleteBySongId(int songId);

    void clear();

    CacheEntry findBySongId(int songId);

    void updateStatus(int songId, int status, String filePath);
}
