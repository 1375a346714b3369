package com.pelmezo.ktv;

import android.content.Context;

import com.pelmezo.data.db.CarPlayDatabase;

/**
 * The download history: for each song, the resolution chosen for it on a day, and its file once
 * downloaded (table download_history).
 */
public class CacheManager {
    private static CacheManager instance;
    public final DownloadHistoryDaoContract dao;

    public CacheManager(DownloadHistoryDaoContract dao) {
        this.dao = dao;
    }

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(CarPlayDatabase.getInstance(context).getSongSingedDao());
        }
        return instance;
    }

    public CacheEntry getEntry(int songId) {
        return dao.findBySongId(songId);
    }

    public CacheEntry getCacheEntry(int songId) {
        return getEntry(songId);
    }

    public CacheEntry find(int songId) {
        return getEntry(songId);
    }

    public void removeEntry(int songId) {
        dao.deleteBySongId(songId);
    }

    public void remove(int songId) {
        removeEntry(songId);
    }

    /** Records today's resolution for a song whose file is not downloaded yet. */
    public void save(int songId, String resolution) {
        DownloadHistoryRecord record = new DownloadHistoryRecord();
        record.songID = songId;
        record.downLoadDate = CacheEntry.today();
        record.resolution = resolution;
        record.detailDate = System.currentTimeMillis();
        dao.insertAll(record);
    }

    public void add(int songId, String resolution) {
        save(songId, resolution);
    }

    public void updateState(int songId, int state, String filePath) {
        dao.updateStatus(songId, state, filePath);
    }

    public void clear() {
        dao.clear();
    }
}
