package com.pelmezo.ktv;

import android.content.Context;

import com.pelmezo.data.db.CarPlayDatabase;

/**
 * The queue's rows in Room (table "song_picked"): a song's saved fields and the file its download
 * left.
 */
public final class DownloadRecordDao {
    private static volatile DownloadRecordDao instance;

    private final SongPickedDao dao;

    private DownloadRecordDao(Context context) {
        // CarPlayDatabase names its getters after other DAOs: getFileDownloadDao gives song_picked's.
        dao = CarPlayDatabase.getInstance(context.getApplicationContext()).getFileDownloadDao();
    }

    public static DownloadRecordDao getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadRecordDao.class) {
                if (instance == null) {
                    instance = new DownloadRecordDao(context);
                }
            }
        }
        return instance;
    }

    /** Records the downloaded file of a song on its queue rows. */
    public void addRecord(int songId, String fileName) {
        dao.updateSongPath(songId, fileName);
    }

    /** Writes a queued song back to its row (a new row if it has none yet). */
    public void save(OrderedSong song) {
        PickedSong picked = new PickedSong();
        picked.setId(song.getDbPrimaryId());
        picked.populateFrom(song);
        if (song.getDbPrimaryId() > 0) {
            dao.updatePicked(picked);
        } else {
            song.setDbPrimaryId(dao.insertPicked(picked));
        }
    }
}
