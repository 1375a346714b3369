/*
 * Stores and reads AuditionRecordEntity rows in the pick_song_record table through Room. The two
 * adapters hold the INSERT and UPDATE statements with their column binding, and insert and update
 * each run one of them inside its own transaction. The queries acquire a pooled RoomSQLiteQuery
 * and map each row's four columns onto a new entity. They close the cursor and release the
 * statement in a finally block, so this happens even when mapping throws.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PickSongRecordDaoImpl implements PickSongRecordDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<AuditionRecordEntity> insertAdapter;

    public final EntityDeletionOrUpdateAdapter<AuditionRecordEntity> updateAdapter;

    public PickSongRecordDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<AuditionRecordEntity>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds NULL when the entity's id is 0 and the id itself otherwise.
                // OR ABORT makes a constraint conflict throw instead of replacing the existing
                // row.
                return "INSERT OR ABORT INTO `pick_song_record` (`id`,`songId`,`pickTimes`,`lastPickTime`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AuditionRecordEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getSongId());
                statement.bindLong(3, entity.getPickTimes());
                statement.bindLong(4, entity.getLastPickTime());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<AuditionRecordEntity>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `pick_song_record` SET `id` = ?,`songId` = ?,`pickTimes` = ?,`lastPickTime` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AuditionRecordEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getSongId());
                statement.bindLong(3, entity.getPickTimes());
                statement.bindLong(4, entity.getLastPickTime());
                // The fifth parameter repeats the id for the WHERE clause, so the row with that id
                // has all four columns rewritten; when no row matches, nothing changes.
                statement.bindLong(5, entity.getId());
            }
        };
    }

    @Override
    public void update(final AuditionRecordEntity entity) {
        // Fails fast if called from within a suspending transaction, before this method opens its
        // own blocking one.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(entity);
            // Marked successful only after the adapter returns; if the adapter throws,
            // endTransaction rolls the change back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insert(final AuditionRecordEntity entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public AuditionRecordEntity findBySongId(int songId) {
        final String _sql = "select * from pick_song_record where songId = ?";
        // The second argument is the number of ? placeholders to bind: one here, zero in findAll.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex,songId);
        database.assertNotSuspendingTransaction();
        AuditionRecordEntity auditionRecordEntity=null;
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // getColumnIndexOrThrow throws if the result lacks a column, before any row is read.
            final int idx = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int songIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
            final int pickTimesIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "pickTimes");
            final int lastPickTimeIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPickTime");
            // Only the first matching row is read; with no match the method returns null.
            if (_cursor.moveToFirst()) {
                // songId goes through the constructor and the other columns through setters; id is
                // read as an int although it is bound as a long.
                auditionRecordEntity= new AuditionRecordEntity(_cursor.getInt(songIdx));
                auditionRecordEntity.setId(_cursor.getInt(idx));
                auditionRecordEntity.setPickTimes(_cursor.getInt(pickTimesIdx));
                auditionRecordEntity.setLastPickTime(_cursor.getLong(lastPickTimeIdx));
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return auditionRecordEntity;
    }

    @Override
    public List<AuditionRecordEntity> findAll() {
        final String _sql = "select * from pick_song_record";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int idx = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int songIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
            final int pickTimesIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "pickTimes");
            final int lastPickTimeIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPickTime");
            // Presized to the row count; an empty table yields an empty list, not null.
            final List<AuditionRecordEntity> _result = new ArrayList<AuditionRecordEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                AuditionRecordEntity auditionRecordEntity= new AuditionRecordEntity(_cursor.getInt(songIdx));
                auditionRecordEntity.setId(_cursor.getInt(idx));
                auditionRecordEntity.setPickTimes(_cursor.getInt(pickTimesIdx));
                auditionRecordEntity.setLastPickTime(_cursor.getLong(lastPickTimeIdx));
                _result.add(auditionRecordEntity);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Empty because every column is bound and read as a plain number, so no type converters are
     * needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
