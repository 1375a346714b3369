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
 * Room DAO implementation of {@link SongPickedDao} on table "song_picked" (the queue).
 */
public final class SingedSongDaoImpl implements SongPickedDao {
    static final String COLUMNS = "`id`,`PickedSongID`,`SongID`,`SongTitle`,`ArtistName`,`ArtistID`,`SongPath`,`SongVolume`,`SongAcc`,`SongOrg`,`SongLang`,`SongLangName`,`VideoType`,`ImageResourceId`,`Recommended`,`startPlayTime`,`isVipSong`,`songListId`,`songListName`,`isSupportLyric`";
    static final String VALUES = " VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    public final RoomDatabase __db;
    public final EntityInsertionAdapter<PickedSong> __replaceAdapter;
    public final EntityInsertionAdapter<PickedSong> __abortAdapter;
    public final EntityDeletionOrUpdateAdapter<PickedSong> __updateAdapter;

    public SingedSongDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__replaceAdapter = new EntityInsertionAdapter<PickedSong>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `song_picked` (" + COLUMNS + ")" + VALUES;
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PickedSong value) {
                bindAll(stmt, value);
            }
        };
        this.__abortAdapter = new EntityInsertionAdapter<PickedSong>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `song_picked` (" + COLUMNS + ")" + VALUES;
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PickedSong value) {
                bindAll(stmt, value);
            }
        };
        this.__updateAdapter = new EntityDeletionOrUpdateAdapter<PickedSong>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `song_picked` SET `id` = ?,`PickedSongID` = ?,`SongID` = ?,`SongTitle` = ?,`ArtistName` = ?,`ArtistID` = ?,`SongPath` = ?,`SongVolume` = ?,`SongAcc` = ?,`SongOrg` = ?,`SongLang` = ?,`SongLangName` = ?,`VideoType` = ?,`ImageResourceId` = ?,`Recommended` = ?,`startPlayTime` = ?,`isVipSong` = ?,`songListId` = ?,`songListName` = ?,`isSupportLyric` = ? WHERE `PickedSongID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PickedSong value) {
                bindAll(stmt, value);
                stmt.bindLong(21, value.id);
            }
        };
    }

    static void bindAll(SupportSQLiteStatement stmt, PickedSong v) {
        stmt.bindLong(1, v.songId);
        stmt.bindLong(2, v.id);
        stmt.bindLong(3, v.position);
        UploadAudioDaoImpl.bindString(stmt, 4, v.title);
        UploadAudioDaoImpl.bindString(stmt, 5, v.artist);
        UploadAudioDaoImpl.bindString(stmt, 6, v.singer);
        UploadAudioDaoImpl.bindString(stmt, 7, v.path);
        stmt.bindLong(8, v.quality);
        stmt.bindLong(9, v.duration);
        stmt.bindLong(10, v.index);
        stmt.bindLong(11, v.category);
        UploadAudioDaoImpl.bindString(stmt, 12, v.language);
        UploadAudioDaoImpl.bindString(stmt, 13, v.remark);
        UploadAudioDaoImpl.bindString(stmt, 14, v.album);
        stmt.bindLong(15, v.cached ? 1 : 0);
        UploadAudioDaoImpl.bindString(stmt, 16, v.url);
        stmt.bindLong(17, v.available ? 1 : 0);
        UploadAudioDaoImpl.bindString(stmt, 18, v.coverUrl);
        UploadAudioDaoImpl.bindString(stmt, 19, v.mvUrl);
        UploadAudioDaoImpl.bindString(stmt, 20, v.lyricUrl);
    }

    static PickedSong read(Cursor c) {
        PickedSong v = new PickedSong();
        v.songId = c.getLong(c.getColumnIndexOrThrow("id"));
        v.id = c.getLong(c.getColumnIndexOrThrow("PickedSongID"));
        v.position = c.getInt(c.getColumnIndexOrThrow("SongID"));
        v.title = c.getString(c.getColumnIndexOrThrow("SongTitle"));
        v.artist = c.getString(c.getColumnIndexOrThrow("ArtistName"));
        v.singer = c.getString(c.getColumnIndexOrThrow("ArtistID"));
        v.path = c.getString(c.getColumnIndexOrThrow("SongPath"));
        v.quality = c.getInt(c.getColumnIndexOrThrow("SongVolume"));
        v.duration = c.getInt(c.getColumnIndexOrThrow("SongAcc"));
        v.index = c.getInt(c.getColumnIndexOrThrow("SongOrg"));
        v.category = c.getInt(c.getColumnIndexOrThrow("SongLang"));
        v.language = c.getString(c.getColumnIndexOrThrow("SongLangName"));
        v.remark = c.getString(c.getColumnIndexOrThrow("VideoType"));
        v.album = c.getString(c.getColumnIndexOrThrow("ImageResourceId"));
        v.cached = c.getInt(c.getColumnIndexOrThrow("Recommended")) != 0;
        v.url = c.getString(c.getColumnIndexOrThrow("startPlayTime"));
        v.available = c.getInt(c.getColumnIndexOrThrow("isVipSong")) != 0;
        v.coverUrl = c.getString(c.getColumnIndexOrThrow("songListId"));
        v.mvUrl = c.getString(c.getColumnIndexOrThrow("songListName"));
        v.lyricUrl = c.getString(c.getColumnIndexOrThrow("isSupportLyric"));
        return v;
    }

    @Override
    public List<PickedSong> getAllPicked() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM song_picked ORDER BY PickedSongID", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<PickedSong> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(read(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long insertPicked(PickedSong song) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __replaceAdapter.insertAndReturnId(song);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long[] insertAllPicked(PickedSong... songs) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long[] _result = __abortAdapter.insertAndReturnIdsArray(songs);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updatePicked(PickedSong... songs) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapter.handleMultiple(songs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateSongPath(int songID, String filePath) {
        UploadAudioDaoImpl.execute(__db, "UPDATE song_picked SET SongPath = ? WHERE songID = ?", filePath, songID);
    }

    @Override
    public void deletePickedById(long id) {
        UploadAudioDaoImpl.execute(__db, "DELETE FROM song_picked WHERE PickedSongID = ?", id);
    }

    @Override
    public void deleteAllPicked() {
        UploadAudioDaoImpl.execute(__db, "DELETE FROM song_picked");
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
