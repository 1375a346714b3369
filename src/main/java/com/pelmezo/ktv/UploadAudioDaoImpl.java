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
 * Room DAO implementation of {@link SongSingedDao} on table "song_singed".
 */
public final class UploadAudioDaoImpl implements SongSingedDao {
    static final String COLUMNS = "`id`,`SingedSongId`,`SongID`,`SongTitle`,`ArtistName`,`ArtistID`,`SongPath`,`SongVolume`,`SongAcc`,`SongOrg`,`SongLang`,`SongLangName`,`VideoType`,`ImageResourceId`,`Recommended`,`isVipSong`,`songListId`,`songListName`,`isSupportLyric`";

    public final RoomDatabase __db;
    public final EntityInsertionAdapter<ReportSongSource> __insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<ReportSongSource> __updateAdapter;

    public UploadAudioDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new EntityInsertionAdapter<ReportSongSource>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `song_singed` (" + COLUMNS + ") VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ReportSongSource value) {
                bindAll(stmt, value);
            }
        };
        this.__updateAdapter = new EntityDeletionOrUpdateAdapter<ReportSongSource>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `song_singed` SET `id` = ?,`SingedSongId` = ?,`SongID` = ?,`SongTitle` = ?,`ArtistName` = ?,`ArtistID` = ?,`SongPath` = ?,`SongVolume` = ?,`SongAcc` = ?,`SongOrg` = ?,`SongLang` = ?,`SongLangName` = ?,`VideoType` = ?,`ImageResourceId` = ?,`Recommended` = ?,`isVipSong` = ?,`songListId` = ?,`songListName` = ?,`isSupportLyric` = ? WHERE `SingedSongId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ReportSongSource value) {
                bindAll(stmt, value);
                stmt.bindLong(20, value.dbPrimaryId);
            }
        };
    }

    static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    static void bindAll(SupportSQLiteStatement stmt, ReportSongSource v) {
        stmt.bindLong(1, v.id);
        stmt.bindLong(2, v.dbPrimaryId);
        stmt.bindLong(3, v.songId);
        bindString(stmt, 4, v.songTitle);
        bindString(stmt, 5, v.artistName);
        bindString(stmt, 6, v.artistId);
        bindString(stmt, 7, v.songPath);
        stmt.bindLong(8, v.songVolume);
        stmt.bindLong(9, v.songAcc);
        stmt.bindLong(10, v.songOrg);
        stmt.bindLong(11, v.songLang);
        bindString(stmt, 12, v.songLangName);
        bindString(stmt, 13, v.videoType);
        bindString(stmt, 14, v.imageResourceId);
        stmt.bindLong(15, v.recommended);
        stmt.bindLong(16, v.isVipSong ? 1 : 0);
        bindString(stmt, 17, v.songListId);
        bindString(stmt, 18, v.songListName);
        bindString(stmt, 19, v.lyricSupport);
    }

    static ReportSongSource read(Cursor c) {
        ReportSongSource v = new ReportSongSource();
        v.id = c.getInt(c.getColumnIndexOrThrow("id"));
        v.dbPrimaryId = c.getLong(c.getColumnIndexOrThrow("SingedSongId"));
        v.songId = c.getInt(c.getColumnIndexOrThrow("SongID"));
        v.songTitle = c.getString(c.getColumnIndexOrThrow("SongTitle"));
        v.artistName = c.getString(c.getColumnIndexOrThrow("ArtistName"));
        v.artistId = c.getString(c.getColumnIndexOrThrow("ArtistID"));
        v.songPath = c.getString(c.getColumnIndexOrThrow("SongPath"));
        v.songVolume = c.getInt(c.getColumnIndexOrThrow("SongVolume"));
        v.songAcc = c.getInt(c.getColumnIndexOrThrow("SongAcc"));
        v.songOrg = c.getInt(c.getColumnIndexOrThrow("SongOrg"));
        v.songLang = c.getInt(c.getColumnIndexOrThrow("SongLang"));
        v.songLangName = c.getString(c.getColumnIndexOrThrow("SongLangName"));
        v.videoType = c.getString(c.getColumnIndexOrThrow("VideoType"));
        v.imageResourceId = c.getString(c.getColumnIndexOrThrow("ImageResourceId"));
        v.recommended = c.getInt(c.getColumnIndexOrThrow("Recommended"));
        v.isVipSong = c.getInt(c.getColumnIndexOrThrow("isVipSong")) != 0;
        v.songListId = c.getString(c.getColumnIndexOrThrow("songListId"));
        v.songListName = c.getString(c.getColumnIndexOrThrow("songListName"));
        v.lyricSupport = c.getString(c.getColumnIndexOrThrow("isSupportLyric"));
        return v;
    }

    /** Runs one statement with the given arguments in a transaction. */
    static void execute(RoomDatabase db, String sql, Object... args) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            db.getOpenHelper().getWritableDatabase().execSQL(sql, args);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insertSongs(ReportSongSource... songs) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapter.insert(songs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateSongs(ReportSongSource... songs) {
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
    public List<ReportSongSource> getRecentSongs() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM song_singed ORDER BY SingedSongId DESC LIMIT 30", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<ReportSongSource> _result = new ArrayList<>(_cursor.getCount());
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
    public void trimToLatest30() {
        execute(__db, "DELETE FROM song_singed WHERE(SELECT count(SingedSongId) FROM song_singed)>30 AND SingedSongId IN (SELECT SingedSongId FROM song_singed ORDER BY SingedSongId DESC LIMIT(SELECT COUNT(SingedSongId)FROM song_singed)OFFSET 30)");
    }

    @Override
    public void deleteBySongId(int songID) {
        execute(__db, "DELETE FROM SONG_SINGED WHERE SongID = ?", songID);
    }

    @Override
    public void deleteAll() {
        execute(__db, "DELETE FROM SONG_SINGED");
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
