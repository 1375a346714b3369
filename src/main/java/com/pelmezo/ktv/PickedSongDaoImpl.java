package com.pelmezo.ktv;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO implementation of {@link AuditionDao} on table "file_download_entity".
 */
public final class PickedSongDaoImpl implements AuditionDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<SongRecordEntity> __insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<SongRecordEntity> __updateAdapter;

    public PickedSongDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new EntityInsertionAdapter<SongRecordEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `file_download_entity` (`id`,`fileId`,`fileName`,`filePath`,`fileUrl`,`fileType`,`progress`,`status`,`isEncoder`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SongRecordEntity value) {
                bindAll(stmt, value);
            }
        };
        this.__updateAdapter = new EntityDeletionOrUpdateAdapter<SongRecordEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `file_download_entity` SET `id` = ?,`fileId` = ?,`fileName` = ?,`filePath` = ?,`fileUrl` = ?,`fileType` = ?,`progress` = ?,`status` = ?,`isEncoder` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SongRecordEntity value) {
                bindAll(stmt, value);
                stmt.bindLong(10, value.id);
            }
        };
    }

    static void bindAll(SupportSQLiteStatement stmt, SongRecordEntity v) {
        stmt.bindLong(1, v.id);
        UploadAudioDaoImpl.bindString(stmt, 2, v.songId);
        UploadAudioDaoImpl.bindString(stmt, 3, v.name);
        UploadAudioDaoImpl.bindString(stmt, 4, v.filePath);
        UploadAudioDaoImpl.bindString(stmt, 5, v.url);
        UploadAudioDaoImpl.bindString(stmt, 6, v.fileType);
        UploadAudioDaoImpl.bindString(stmt, 7, v.progress);
        UploadAudioDaoImpl.bindString(stmt, 8, v.status);
        UploadAudioDaoImpl.bindString(stmt, 9, v.utf8);
    }

    @Override
    public long insert(SongRecordEntity entity) {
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

    @Override
    public void update(SongRecordEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapter.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<SongRecordEntity> queryBySongIdAndType(String songId, String type) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM file_download_entity WHERE fileId = ? AND fileType = ?", 2);
        _statement.bindString(1, songId);
        _statement.bindString(2, type);
        __db.assertNotSuspendingTransaction();
        final Cursor c = DBUtil.query(__db, _statement, false, null);
        try {
            final List<SongRecordEntity> _result = new ArrayList<>(c.getCount());
            while (c.moveToNext()) {
                SongRecordEntity v = new SongRecordEntity();
                v.id = c.getLong(c.getColumnIndexOrThrow("id"));
                v.songId = c.getString(c.getColumnIndexOrThrow("fileId"));
                v.name = c.getString(c.getColumnIndexOrThrow("fileName"));
                v.filePath = c.getString(c.getColumnIndexOrThrow("filePath"));
                v.url = c.getString(c.getColumnIndexOrThrow("fileUrl"));
                v.fileType = c.getString(c.getColumnIndexOrThrow("fileType"));
                v.progress = c.getString(c.getColumnIndexOrThrow("progress"));
                v.status = c.getString(c.getColumnIndexOrThrow("status"));
                v.utf8 = c.getString(c.getColumnIndexOrThrow("isEncoder"));
                _result.add(v);
            }
            return _result;
        } finally {
            c.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
