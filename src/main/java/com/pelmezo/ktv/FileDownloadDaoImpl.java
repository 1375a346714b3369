/*
 * Stores and reads upload_audio rows as UploadAudioEntity objects through Room. The constructor
 * builds three statement adapters once against the given database: insert-or-replace, delete by
 * id, and full-row update by id. insert, delete and update each run their adapter inside their own
 * transaction. getNonRecordingAudios runs a plain query and maps every column of each row onto a
 * new entity. The column order in each SQL string must stay in step with the parameter indexes in
 * the matching bind method and with the column names read back from the cursor.
 */
package com.pelmezo.ktv;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelmezo.data.db.upload.UploadAudioEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FileDownloadDaoImpl implements FileDownloadDao {
    /**
     * Shared database handle. Every method checks through it that it is not inside a suspending
     * transaction, and the write methods open and end their transactions on it.
     */
    public final RoomDatabase __db;

    /**
     * Prepares its SQL from createQuery and rebinds it through bind for each entity passed to it.
     */
    public final EntityInsertionAdapter<UploadAudioEntity> __insertionAdapterOfUploadAudioEntity;

    /**
     * Matches rows by id alone. Every other field of the passed entity is ignored.
     */
    public final EntityDeletionOrUpdateAdapter<UploadAudioEntity> __deletionAdapterOfUploadAudioEntity;

    /**
     * Rewrites all twenty columns of the row whose id equals the entity's id.
     */
    public final EntityDeletionOrUpdateAdapter<UploadAudioEntity> __updateAdapterOfUploadAudioEntity;

    public FileDownloadDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUploadAudioEntity = new EntityInsertionAdapter<UploadAudioEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 gets a fresh id
                // from SQLite instead of being stored under 0. Any other id is inserted as given,
                // and OR REPLACE removes an existing row it conflicts with before inserting. For
                // example, id 0 always adds a row, while id 7 can overwrite the current row 7.
                return "INSERT OR REPLACE INTO `upload_audio` (`id`,`unionId`,`singer_id`,`singer_name`,`songId`,`song_name`,`sourcePath`,`filePath`,`isEncodeMP3`,`duration`,`create_time`,`fileUrl`,`address`,`score`,`level`,`md5`,`play_num`,`share_url`,`uploadStatus`,`isRecording`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UploadAudioEntity value) {
                // Parameter 1 is the id as a long. Indexes 2 to 20 follow the INSERT column list
                // in order, so a new column must be added at the same position in both places.
                stmt.bindLong(1, value.getId());
                // Each nullable string field is bound as SQL NULL when null, because bindString
                // rejects null.
                if (value.getUnionId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUnionId());
                }
                if (value.getSinger_id() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSinger_id());
                }
                if (value.getSinger_name() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSinger_name());
                }
                if (value.getSongId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSongId());
                }
                if (value.getSong_name() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSong_name());
                }
                if (value.getSourcePath() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getSourcePath());
                }
                if (value.getFilePath() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFilePath());
                }
                if (value.getIsEncodeMP3() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getIsEncodeMP3());
                }
                if (value.getDuration() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDuration());
                }
                if (value.getCreate_time() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getCreate_time());
                }
                if (value.getFileUrl() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getFileUrl());
                }
                if (value.getAddress() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getAddress());
                }
                if (value.getScore() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getScore());
                }
                if (value.getLevel() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getLevel());
                }
                if (value.getMd5() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getMd5());
                }
                if (value.getPlay_num() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getPlay_num());
                }
                if (value.getShare_url() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getShare_url());
                }
                if (value.getUploadStatus() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getUploadStatus());
                }
                if (value.getIsRecording() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getIsRecording());
                }
            }
        };
        // The delete and update adapters share the base type; handle runs their statement once per
        // entity.
        this.__deletionAdapterOfUploadAudioEntity = new EntityDeletionOrUpdateAdapter<UploadAudioEntity>(__db) {
            @Override
            public String createQuery() {
                // Only the id is bound. Deleting an entity whose id matches no row changes
                // nothing.
                return "DELETE FROM `upload_audio` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UploadAudioEntity value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfUploadAudioEntity = new EntityDeletionOrUpdateAdapter<UploadAudioEntity>(__db) {
            @Override
            public String createQuery() {
                // Parameters 1 to 20 carry the new values in column order, and parameter 21 is the
                // WHERE id. OR ABORT makes a constraint violation abort this statement and throw.
                return "UPDATE OR ABORT `upload_audio` SET `id` = ?,`unionId` = ?,`singer_id` = ?,`singer_name` = ?,`songId` = ?,`song_name` = ?,`sourcePath` = ?,`filePath` = ?,`isEncodeMP3` = ?,`duration` = ?,`create_time` = ?,`fileUrl` = ?,`address` = ?,`score` = ?,`level` = ?,`md5` = ?,`play_num` = ?,`share_url` = ?,`uploadStatus` = ?,`isRecording` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UploadAudioEntity value) {
                // Parameter 1 sets id to the entity's own id, and parameter 21 uses the same
                // value, so the row keeps its id. An entity with id 5 touches only row 5.
                stmt.bindLong(1, value.getId());
                if (value.getUnionId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUnionId());
                }
                if (value.getSinger_id() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSinger_id());
                }
                if (value.getSinger_name() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSinger_name());
                }
                if (value.getSongId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSongId());
                }
                if (value.getSong_name() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSong_name());
                }
                if (value.getSourcePath() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getSourcePath());
                }
                if (value.getFilePath() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFilePath());
                }
                if (value.getIsEncodeMP3() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getIsEncodeMP3());
                }
                if (value.getDuration() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDuration());
                }
                if (value.getCreate_time() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getCreate_time());
                }
                if (value.getFileUrl() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getFileUrl());
                }
                if (value.getAddress() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getAddress());
                }
                if (value.getScore() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getScore());
                }
                if (value.getLevel() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getLevel());
                }
                if (value.getMd5() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getMd5());
                }
                if (value.getPlay_num() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getPlay_num());
                }
                if (value.getShare_url() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getShare_url());
                }
                if (value.getUploadStatus() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getUploadStatus());
                }
                if (value.getIsRecording() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getIsRecording());
                }
                // The WHERE id, counted as the twenty-first parameter after the twenty in the SET
                // list.
                stmt.bindLong(21, value.getId());
            }
        };
    }

    /**
     * No type converters are needed, because every column is bound and read as a long, int or
     * string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long insert(final UploadAudioEntity entity) {
        // Throws if this blocking call is made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row id SQLite assigned, which is how a caller inserting with id 0 learns
            // the new id. The entity object itself is not updated here.
            final long _result = __insertionAdapterOfUploadAudioEntity.insertAndReturnId(entity);
            // Reached only when the insert did not throw. Otherwise endTransaction in the finally
            // block runs without the success mark, and the transaction rolls back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final UploadAudioEntity task) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the DELETE for this one entity. With no matching id, nothing is removed and no
            // error is raised.
            __deletionAdapterOfUploadAudioEntity.handle(task);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<UploadAudioEntity> getNonRecordingAudios() {
        // Rows come back ordered by create_time, descending. The filter keeps only rows whose
        // isRecording compares equal to 0.
        final String _sql = "SELECT * FROM upload_audio WHERE isRecording=0 ORDER BY create_time DESC";
        // Takes zero bind arguments because the SQL has no placeholders. The statement comes from
        // Room's pool and is given back in the finally block through release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false and null mean the cursor is read directly, without copying and without a
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved once before the loop. A missing column throws here,
            // before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUnionId = CursorUtil.getColumnIndexOrThrow(_cursor, "unionId");
            final int _cursorIndexOfSingerId = CursorUtil.getColumnIndexOrThrow(_cursor, "singer_id");
            final int _cursorIndexOfSingerName = CursorUtil.getColumnIndexOrThrow(_cursor, "singer_name");
            final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
            final int _cursorIndexOfSongName = CursorUtil.getColumnIndexOrThrow(_cursor, "song_name");
            final int _cursorIndexOfSourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcePath");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            final int _cursorIndexOfIsEncodeMP3 = CursorUtil.getColumnIndexOrThrow(_cursor, "isEncodeMP3");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            final int _cursorIndexOfPlayNum = CursorUtil.getColumnIndexOrThrow(_cursor, "play_num");
            final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "share_url");
            final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
            final int _cursorIndexOfIsRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecording");
            // Capacity is set to the row count. A query matching nothing returns an empty list,
            // never null.
            final List<UploadAudioEntity> _result = new ArrayList<UploadAudioEntity>(_cursor.getCount());
            // The cursor starts before the first row, so each moveToNext reads the next row, and
            // an empty result skips the loop.
            while (_cursor.moveToNext()) {
                final UploadAudioEntity _item;
                _item = new UploadAudioEntity();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUnionId;
                // getString returns null for a NULL column, so fields the adapters wrote as NULL
                // come back as null.
                _tmpUnionId = _cursor.getString(_cursorIndexOfUnionId);
                _item.setUnionId(_tmpUnionId);
                final String _tmpSinger_id;
                _tmpSinger_id = _cursor.getString(_cursorIndexOfSingerId);
                _item.setSinger_id(_tmpSinger_id);
                final String _tmpSinger_name;
                _tmpSinger_name = _cursor.getString(_cursorIndexOfSingerName);
                _item.setSinger_name(_tmpSinger_name);
                final String _tmpSongId;
                _tmpSongId = _cursor.getString(_cursorIndexOfSongId);
                _item.setSongId(_tmpSongId);
                final String _tmpSong_name;
                _tmpSong_name = _cursor.getString(_cursorIndexOfSongName);
                _item.setSong_name(_tmpSong_name);
                final String _tmpSourcePath;
                _tmpSourcePath = _cursor.getString(_cursorIndexOfSourcePath);
                _item.setSourcePath(_tmpSourcePath);
                final String _tmpFilePath;
                _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                _item.setFilePath(_tmpFilePath);
                final String _tmpIsEncodeMP3;
                _tmpIsEncodeMP3 = _cursor.getString(_cursorIndexOfIsEncodeMP3);
                _item.setIsEncodeMP3(_tmpIsEncodeMP3);
                final String _tmpDuration;
                _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final String _tmpCreate_time;
                _tmpCreate_time = _cursor.getString(_cursorIndexOfCreateTime);
                _item.setCreate_time(_tmpCreate_time);
                final String _tmpFileUrl;
                _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
                _item.setFileUrl(_tmpFileUrl);
                final String _tmpAddress;
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                _item.setAddress(_tmpAddress);
                final String _tmpScore;
                _tmpScore = _cursor.getString(_cursorIndexOfScore);
                _item.setScore(_tmpScore);
                final String _tmpLevel;
                _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
                _item.setLevel(_tmpLevel);
                final String _tmpMd5;
                _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                _item.setMd5(_tmpMd5);
                final String _tmpPlay_num;
                _tmpPlay_num = _cursor.getString(_cursorIndexOfPlayNum);
                _item.setPlay_num(_tmpPlay_num);
                final String _tmpShare_url;
                _tmpShare_url = _cursor.getString(_cursorIndexOfShareUrl);
                _item.setShare_url(_tmpShare_url);
                final String _tmpUploadStatus;
                _tmpUploadStatus = _cursor.getString(_cursorIndexOfUploadStatus);
                _item.setUploadStatus(_tmpUploadStatus);
                final String _tmpIsRecording;
                _tmpIsRecording = _cursor.getString(_cursorIndexOfIsRecording);
                _item.setIsRecording(_tmpIsRecording);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both run even if mapping a row throws. The cursor is closed before the statement
            // goes back to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void update(final UploadAudioEntity task) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Updates the row with the entity's id; if no row has that id, nothing changes. A
            // constraint failure throws out of handle, so the transaction is never marked
            // successful and rolls back.
            __updateAdapterOfUploadAudioEntity.handle(task);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
