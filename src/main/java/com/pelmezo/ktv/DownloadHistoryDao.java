/*
 * Stores and reads download records in the download_history table through Room. The constructor
 * prepares one insertion adapter and several reusable shared statements on the same database. Each
 * write method acquires its statement, binds its arguments, runs it inside a transaction and then
 * releases it. findBySongId runs a one-argument query and maps the first matching row into a
 * CacheEntry, or returns null when nothing matches. Lookup, status update and delete select rows
 * by songID, while the insert writes each row's id column.
 */
package com.pelmezo.ktv;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class DownloadHistoryDao implements DownloadHistoryDaoContract {
  public final RoomDatabase __db;

  /**
   * Builds and binds the INSERT statement; insertAll reuses it for every record passed in a call.
   */
  public final EntityInsertionAdapter<DownloadHistoryRecord> __insertionAdapterOfDownloadHistoryRecord;

  /**
   * Deletes rows by songID; shared statements are acquired per call and must be released
   * afterwards so the compiled statement can be reused.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteBySong;

  /**
   * Sets isComplete and filePath on every row with a given songID.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  /**
   * Deletes every row in the table.
   */
  public final SharedSQLiteStatement __preparedStmtOfClear;

  public DownloadHistoryDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadHistoryRecord = new EntityInsertionAdapter<DownloadHistoryRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a record whose getId is 0 is written with a NULL
        // id instead of 0; OR ABORT makes a constraint conflict fail the statement with an
        // exception.
        return "INSERT OR ABORT INTO `download_history` (`songID`,`downLoadDate`,`filePath`,`resolution`,`progress`,`isComplete`,`id`,`detailDate`) VALUES (?,?,?,?,?,?,nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadHistoryRecord value) {
        // Bind indexes follow the column list in the query: 1 is songID and 8 is detailDate, with
        // id at 7 feeding the nullif.
        stmt.bindLong(1, value.getSongId());
        stmt.bindLong(2, value.getDownLoadDate());
        // A null string is bound with bindNull instead of being passed to bindString.
        if (value.getFilePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilePath());
        }
        if (value.getResolution() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getResolution());
        }
        stmt.bindDouble(5, value.getProgress());
        stmt.bindLong(6, value.getIsComplete());
        stmt.bindLong(7, value.getId());
        stmt.bindLong(8, value.getDetailDate());
      }
    };
    new EntityDeletionOrUpdateAdapter<DownloadHistoryRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `download_history` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadHistoryRecord value) {
        stmt.bindLong(1, value.getId());
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM download_history WHERE downLoadDate != ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBySong = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM download_history WHERE songID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE download_history SET isComplete = ? ,filePath = ? WHERE songID = ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE download_history SET progress = ? WHERE songID = ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE download_history SET filePath = ? WHERE songID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from  download_history";
        return _query;
      }
    };
  }

  @Override
  public long[] insertAll(final DownloadHistoryRecord... objects) {
    // Room rejects this blocking call when it is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per record, in argument order; an empty argument list inserts nothing
      // and yields an empty array.
      long[] _result = __insertionAdapterOfDownloadHistoryRecord.insertAndReturnIdsArray(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // If insertion threw, setTransactionSuccessful was skipped and ending the transaction rolls
      // back every record of this call, so a batch is stored all or nothing.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBySongId(final int songId) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction opens; the release in the finally block returns
    // the statement even when execution fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySong.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, songId);
    __db.beginTransaction();
    try {
      // Removes all rows with this songID; no matching row is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBySong.release(_stmt);
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public CacheEntry findBySongId(final int songId) {
    final String _sql = "SELECT * FROM download_history WHERE songID = ?";
    // The pooled query is sized for one bind argument and is released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, songId);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name up front, so a missing column throws before any row is
      // read.
      final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songID");
      final int _cursorIndexOfLoadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "downLoadDate");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfIsComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "isComplete");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDownloadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "detailDate");
      final CacheEntry _result;
      // Only the first row is mapped: with several rows for one songID the rest are ignored, and
      // with none the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new CacheEntry();
        final int _tmpSongId;
        _tmpSongId = _cursor.getInt(_cursorIndexOfSongId);
        _result.setSongId(_tmpSongId);
        final int _tmpLoadDate;
        _tmpLoadDate = _cursor.getInt(_cursorIndexOfLoadDate);
        _result.setDownLoadDate(_tmpLoadDate);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _result.setFilePath(_tmpFilePath);
        final String _tmpResolution;
        _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
        _result.setResolution(_tmpResolution);
        final double _tmpSize;
        _tmpSize = _cursor.getDouble(_cursorIndexOfProgress);
        _result.setProgress(_tmpSize);
        final int _tmpComplete;
        _tmpComplete = _cursor.getInt(_cursorIndexOfIsComplete);
        _result.setIsComplete(_tmpComplete);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpDownloadDate;
        _tmpDownloadDate = _cursor.getLong(_cursorIndexOfDownloadDate);
        _result.setDetailDate(_tmpDownloadDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateStatus(final int songId, final int status, final String filePath) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    // A null filePath sets the column to NULL; every row with this songId gets the same status and
    // path.
    if (filePath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, filePath);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, songId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  /**
   * Returns an empty list: every bound column is a long, a double or a String, so no type
   * converters are involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
