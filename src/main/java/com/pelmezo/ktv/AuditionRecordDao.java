/*
 * Stores, deletes and queries audition rows in the audition_record table through Room. The
 * constructor prepares a reusable insert adapter and a shared delete statement on the given
 * database. insertAll and deleteBySongId each run inside their own transaction, while
 * findByAddTime reads through a cursor and maps each row to a new AuditionRecord. Every method
 * first asserts that it is not inside a suspending transaction.
 */
package com.pelmezo.ktv;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AuditionRecordDao implements AuditionRecordRepository {

  public final RoomDatabase database;

  public final EntityInsertionAdapter<AuditionRecord> insertAdapter;

  /**
   * Compiled once and reused; each caller must acquire it and release it when done, as
   * deleteBySongId does in its finally block.
   */
  public final SharedSQLiteStatement deleteBySongStatement;

  public AuditionRecordDao(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<AuditionRecord>(database) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a record still holding the default id lets the
        // database pick its id instead of inserting 0.
        return "INSERT OR ABORT INTO `audition_record` (`id`,`songId`,`addTime`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AuditionRecord value) {
        stmt.bindLong(1, value.getId());
        if (value.getSongId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSongId());
        }
        if (value.getAddTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddTime());
        }
      }
    };
    this.deleteBySongStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM audition_record WHERE songId = ?";
        return query;
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE from  audition_record";
        return query;
      }
    };
  }

  @Override
  public long[] insertAll(AuditionRecord... record) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Ids come back in the same order as the records. If any insert aborts, the exception skips
      // setTransactionSuccessful, so endTransaction rolls back every row of this call.
      final long[] _result = this.insertAdapter.insertAndReturnIdsArray(record);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteBySongId(String songId) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteBySongStatement.acquire();
    if (songId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, songId);
    }
    this.database.beginTransaction();
    try {
      // Removes every row for that song. A null songId is bound as NULL, and songId = NULL matches
      // no row, so nothing is deleted.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteBySongStatement.release(_stmt);
    }
  }

  @Override
  public List<AuditionRecord> findByAddTime(final String addTime) {
    final String _sql = "SELECT * FROM audition_record where addTime = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Exact text match: a null addTime binds NULL, which no row equals in SQL, so the result is an
    // empty list.
    if (addTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, addTime);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Throws if the result lacks any of these columns; the indices are looked up once, before
      // the loop.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
      final List<AuditionRecord> _result = new ArrayList<AuditionRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AuditionRecord _item;
        _item = new AuditionRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSongId;
        _tmpSongId = _cursor.getString(_cursorIndexOfSongId);
        _item.setSongId(_tmpSongId);
        final String _tmpAddTime;
        _tmpAddTime = _cursor.getString(_cursorIndexOfAddTime);
        _item.setAddTime(_tmpAddTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both run even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because no type converters are needed: every column maps to a long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
