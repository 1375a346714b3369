package com.pelmezo.ktv;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO implementation of {@link SearchHistoryDao} on table "search_history".
 */
public final class DownloadHistoryDaoImpl implements SearchHistoryDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<SongSingedEntity> __insertionAdapter;

    public DownloadHistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new EntityInsertionAdapter<SongSingedEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `search_history` (`historyID`,`historyText`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SongSingedEntity value) {
                stmt.bindLong(1, value.id);
                UploadAudioDaoImpl.bindString(stmt, 2, value.name);
            }
        };
    }

    @Override
    public long insert(SongSingedEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapter.insertAndReturnId(entity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /** Newest first. */
    @Override
    public List<SongSingedEntity> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM search_history ORDER BY historyID DESC", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor c = DBUtil.query(__db, _statement, false, null);
        try {
            final List<SongSingedEntity> _result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                SongSingedEntity v = new SongSingedEntity(c.getString(c.getColumnIndexOrThrow("historyText")));
                v.id = c.getInt(c.getColumnIndexOrThrow("historyID"));
                _result.add(v);
            }
            return _result;
        } finally {
            c.close();
            _statement.release();
        }
    }

    @Override
    public void deleteById(int id) {
        UploadAudioDaoImpl.execute(__db, "DELETE FROM search_history WHERE historyID = ?", id);
    }

    @Override
    public void deleteAll() {
        UploadAudioDaoImpl.execute(__db, "DELETE FROM search_history");
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
