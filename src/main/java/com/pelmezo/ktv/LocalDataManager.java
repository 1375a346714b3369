package com.pelmezo.ktv;

import android.content.Context;

import com.pelmezo.data.db.CarPlayDatabase;

/**
 * The songs kept on the device for the queue (table song_picked); clear() drops them all, as
 * deleting the app's data does.
 */
public final class LocalDataManager {
    private static volatile LocalDataManager instance;

    private final SongPickedDao dao;

    private LocalDataManager(Context context) {
        // CarPlayDatabase names its getters after other DAOs: getFileDownloadDao gives song_picked's.
        dao = CarPlayDatabase.getInstance(context.getApplicationContext()).getFileDownloadDao();
    }

    public static LocalDataManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LocalDataManager.class) {
                if (instance == null) {
                    instance = new LocalDataManager(context);
                }
            }
        }
        return instance;
    }

    public void clear() {
        dao.deleteAllPicked();
    }
}
