/*
 * Defines the Room-backed SQLite database behind CarPlayDatabase. It creates, drops and validates
 * eight tables of song, search, download, audition and upload records, and hands out one DAO
 * instance per interface. createOpenHelper wires a RoomOpenHelper delegate into the configured
 * SQLiteOpenHelper factory. On creation the delegate runs createAllTables, on every open it stores
 * the database and starts change tracking, and during migration it checks each table against the
 * expected shape. The DAO getters build their implementations lazily and cache them in volatile
 * fields, and clearAllTables empties every table in one transaction and then compacts the
 * database.
 */
package com.pelmezo.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelmezo.ktv.AuditionDao;
import com.pelmezo.ktv.AuditionRecordDao;
import com.pelmezo.ktv.AuditionRecordRepository;
import com.pelmezo.ktv.DownloadHistoryDao;
import com.pelmezo.ktv.SearchHistoryDao;
import com.pelmezo.ktv.DownloadHistoryDaoContract;
import com.pelmezo.ktv.DownloadHistoryDaoImpl;
import com.pelmezo.ktv.FileDownloadDao;
import com.pelmezo.ktv.PickSongRecordDao;
import com.pelmezo.ktv.PickSongRecordDaoImpl;
import com.pelmezo.ktv.PickedSongDaoImpl;
import com.pelmezo.ktv.SingedSongDaoImpl;
import com.pelmezo.ktv.SongPickedDao;
import com.pelmezo.ktv.SongSingedDao;
import com.pelmezo.ktv.UploadAudioDaoImpl;
import com.pelmezo.ktv.FileDownloadDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every table name used here must appear consistently in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables; adding a table to only some of
 * them makes creation, dropping, change tracking and clearing disagree about the schema.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CarPlayDatabase_Impl extends CarPlayDatabase {
  // Cached DAO, written once under the monitor of this database in getUploadAudioDao; volatile so
  // a thread that reads it as non-null also sees the fully built object without taking the lock.
  public volatile SongSingedDao _songSingedDao;

  // Filled by getFileDownloadDao with a SingedSongDaoImpl.
  public volatile SongPickedDao _songPickedDao;

  // Filled by getSongSingedDao with a DownloadHistoryDao.
  public volatile DownloadHistoryDaoContract _downloadHistoryDao;

  // Filled by getPickSongRecordDao with a PickSongRecordDaoImpl.
  public volatile PickSongRecordDao _pickSongRecordDao;

  // Filled by getSongPickedDao with an AuditionRecordDao.
  public volatile AuditionRecordRepository _auditionRecordRepositoryDao;

  // Filled by getSongRecordDao with a FileDownloadDaoImpl.
  public volatile FileDownloadDao _fileDownloadDao;

  // Filled by getAuditionRecordDao with a PickedSongDaoImpl.
  public volatile AuditionDao _auditionDao;

  // Filled by getDownloadHistoryDao with a DownloadHistoryDaoImpl.
  public volatile SearchHistoryDao _searchHistoryDao;

  // Builds the helper that opens the database: the callback below decides what happens on create,
  // open, migration and validation, while the factory taken from the configuration supplies the
  // actual SQLite implementation used by getOpenHelper later.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 11 given to the delegate is the schema version that RoomOpenHelper compares with the
    // version stored in the database to choose between create, migrate or plain open. The first
    // string after the delegate is the identity hash that createAllTables writes into
    // room_master_table and RoomOpenHelper checks on open, so the two copies must change together;
    // the second is the legacy hash accepted as a fallback.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      // Runs when the database is first created and again after dropAllTables during a destructive
      // migration; every statement uses IF NOT EXISTS so a table that is already present does not
      // make the call fail.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // In song_singed the autoincrement primary key is SingedSongId, while id and SongID are
        // ordinary NOT NULL integers; the TEXT columns may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `song_singed` (`id` INTEGER NOT NULL, `SingedSongId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `SongID` INTEGER NOT NULL, `SongTitle` TEXT, `ArtistName` TEXT, `ArtistID` TEXT, `SongPath` TEXT, `SongVolume` INTEGER NOT NULL, `SongAcc` INTEGER NOT NULL, `SongOrg` INTEGER NOT NULL, `SongLang` INTEGER NOT NULL, `SongLangName` TEXT, `VideoType` TEXT, `ImageResourceId` TEXT, `Recommended` INTEGER NOT NULL, `isVipSong` INTEGER NOT NULL, `songListId` TEXT, `songListName` TEXT, `isSupportLyric` TEXT)");
        // The unique index keeps SongID distinct across rows: a second insert with SongID 7
        // conflicts with the first, and whether it fails, is ignored or replaces the row depends
        // on the conflict strategy of the inserting DAO.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_song_singed_SongID` ON `song_singed` (`SongID`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`historyID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `historyText` TEXT)");
        // song_picked has the same columns as song_singed plus startPlayTime, keyed by its own
        // autoincrement PickedSongID.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `song_picked` (`id` INTEGER NOT NULL, `PickedSongID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `SongID` INTEGER NOT NULL, `SongTitle` TEXT, `ArtistName` TEXT, `ArtistID` TEXT, `SongPath` TEXT, `SongVolume` INTEGER NOT NULL, `SongAcc` INTEGER NOT NULL, `SongOrg` INTEGER NOT NULL, `SongLang` INTEGER NOT NULL, `SongLangName` TEXT, `VideoType` TEXT, `ImageResourceId` TEXT, `Recommended` INTEGER NOT NULL, `startPlayTime` TEXT, `isVipSong` INTEGER NOT NULL, `songListId` TEXT, `songListName` TEXT, `isSupportLyric` TEXT)");
        // This unique index is on the key PickedSongID, so unlike song_singed the same SongID may
        // appear in several rows.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_song_picked_PickedSongID` ON `song_picked` (`PickedSongID`)");
        // download_history stores progress as REAL and both dates as INTEGER; id is the key even
        // though it is declared after the data columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `download_history` (`songID` INTEGER NOT NULL, `downLoadDate` INTEGER NOT NULL, `filePath` TEXT, `resolution` TEXT, `progress` REAL NOT NULL, `isComplete` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `detailDate` INTEGER NOT NULL)");
        // No index constrains songId, so the schema alone does not stop several rows for one song.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pick_song_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `songId` INTEGER NOT NULL, `pickTimes` INTEGER NOT NULL, `lastPickTime` INTEGER NOT NULL)");
        // Here songId and addTime are nullable TEXT, unlike the INTEGER song ids of the other
        // tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `audition_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `songId` TEXT, `addTime` TEXT)");
        // Apart from the key, every column of upload_audio, including duration, score and the
        // status flags, is nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `upload_audio` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `unionId` TEXT, `singer_id` TEXT, `singer_name` TEXT, `songId` TEXT, `song_name` TEXT, `sourcePath` TEXT, `filePath` TEXT, `isEncodeMP3` TEXT, `duration` TEXT, `create_time` TEXT, `fileUrl` TEXT, `address` TEXT, `score` TEXT, `level` TEXT, `md5` TEXT, `play_num` TEXT, `share_url` TEXT, `uploadStatus` TEXT, `isRecording` TEXT)");
        // progress and status are TEXT here, unlike the REAL progress of download_history.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `file_download_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileId` TEXT, `fileName` TEXT, `filePath` TEXT, `fileUrl` TEXT, `fileType` TEXT, `progress` TEXT, `status` TEXT, `isEncoder` TEXT)");
        // room_master_table holds the identity hash that RoomOpenHelper reads back on later opens
        // to confirm the database matches this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps a single row, so recreating the tables
        // overwrites the stored hash instead of adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3e3e477b31816a02aabaae9ef221d749')");
      }

      // Used for destructive migration; drops only the eight entity tables, leaving
      // room_master_table for createAllTables to overwrite. Each registered callback then receives
      // onDestructiveMigration, after all drops have run.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `song_singed`");
        _db.execSQL("DROP TABLE IF EXISTS `search_history`");
        _db.execSQL("DROP TABLE IF EXISTS `song_picked`");
        _db.execSQL("DROP TABLE IF EXISTS `download_history`");
        _db.execSQL("DROP TABLE IF EXISTS `pick_song_record`");
        _db.execSQL("DROP TABLE IF EXISTS `audition_record`");
        _db.execSQL("DROP TABLE IF EXISTS `upload_audio`");
        _db.execSQL("DROP TABLE IF EXISTS `file_download_entity`");
        // mCallbacks may be null when no callback was registered, so each callback loop in this
        // delegate is guarded the same way.
        if(mCallbacks != null) {
          // The size is read once before looping, and callbacks are notified in registration
          // order.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Invoked after the tables were created, so callbacks already see the full schema.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if(mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened database before tracker setup and callbacks run, so anything they
        // reach through this instance finds the database set.
        mDatabase = _db;
        // Starts change tracking on this connection for the tables listed in
        // createInvalidationTracker; without it, observers of those tables would not learn of
        // writes.
        internalInitInvalidationTracker(_db);
        if(mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations and removes the triggers Room keeps for FTS tables, so migration
      // statements do not fire them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks the tables one at a time: builds the expected TableInfo, reads the real one with
      // TableInfo.read and, at the first mismatch, returns a failing result carrying both
      // descriptions, so later tables are not checked. RoomOpenHelper uses this result to reject a
      // database whose tables do not match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map capacity equals the column count, 19. Each Column takes name, SQL type, NOT
        // NULL, position in the primary key (0 when outside it) and default value; only
        // SingedSongId has position 1, matching its PRIMARY KEY in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsSongSinged = new HashMap<String, TableInfo.Column>(19);
        _columnsSongSinged.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongSinged.put("SingedSongId", new TableInfo.Column("SingedSongId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongSinged.put("SongID", new TableInfo.Column("SongID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongSinged.put("SongTitle", new TableInfo.Column("SongTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongSinged.put("ArtistName", new TableInfo.Column("ArtistName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongSinged.put("ArtistID", new TableInfo.Column("ArtistID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongSinged.put("SongPath", new TableInfo.Column("SongPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongSinged.put("SongVolume", new TableInfo.Column("SongVolume", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongSinged.put("SongAcc", new TableInfo.Column("SongAcc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongSinged.put("SongOrg", new TableInfo.Column("SongOrg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongSinged.put("SongLang", new TableInfo.Column("SongLang", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongSinged.put("SongLangName", new TableInfo.Column("SongLangName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongSinged.put("VideoType", new TableInfo.Column("VideoType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongSinged.put("ImageResourceId", new TableInfo.Column("ImageResourceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongSinged.put("Recommended", new TableInfo.Column("Recommended", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongSinged.put("isVipSong", new TableInfo.Column("isVipSong", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongSinged.put("songListId", new TableInfo.Column("songListId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongSinged.put("songListName", new TableInfo.Column("songListName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongSinged.put("isSupportLyric", new TableInfo.Column("isSupportLyric", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSongSinged = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSongSinged = new HashSet<TableInfo.Index>(1);
        // The expected index has to match the one created in createAllTables by name, uniqueness
        // and column list, otherwise validation fails.
        _indicesSongSinged.add(new TableInfo.Index("index_song_singed_SongID", true, Arrays.asList("SongID")));
        final TableInfo _infoSongSinged = new TableInfo("song_singed", _columnsSongSinged, _foreignKeysSongSinged, _indicesSongSinged);
        // Reads the live shape of the table from the database, as opposed to the expected shape
        // built above.
        final TableInfo _existingSongSinged = TableInfo.read(_db, "song_singed");
        // Equality covers name, columns, foreign keys and indices; the message names the table and
        // its entity class and prints expected and found shapes for comparison.
        if (! _infoSongSinged.equals(_existingSongSinged)) {
          return new RoomOpenHelper.ValidationResult(false, "song_singed(com.pelmezo.data.db.singedsong.SingedSongEntity).\n"
                  + " Expected:\n" + _infoSongSinged + "\n"
                  + " Found:\n" + _existingSongSinged);
        }
        // Two columns, historyID being the single primary-key column, and no indices.
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(2);
        _columnsSearchHistory.put("historyID", new TableInfo.Column("historyID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("historyText", new TableInfo.Column("historyText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(_db, "search_history");
        if (! _infoSearchHistory.equals(_existingSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "search_history(com.pelmezo.data.db.history.HistoryEntity).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        // Twenty columns, one more than song_singed because of startPlayTime; the index checked is
        // on PickedSongID, not SongID.
        final HashMap<String, TableInfo.Column> _columnsSongPicked = new HashMap<String, TableInfo.Column>(20);
        _columnsSongPicked.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongPicked.put("PickedSongID", new TableInfo.Column("PickedSongID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongPicked.put("SongID", new TableInfo.Column("SongID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongPicked.put("SongTitle", new TableInfo.Column("SongTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongPicked.put("ArtistName", new TableInfo.Column("ArtistName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongPicked.put("ArtistID", new TableInfo.Column("ArtistID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongPicked.put("SongPath", new TableInfo.Column("SongPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongPicked.put("SongVolume", new TableInfo.Column("SongVolume", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongPicked.put("SongAcc", new TableInfo.Column("SongAcc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongPicked.put("SongOrg", new TableInfo.Column("SongOrg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongPicked.put("SongLang", new TableInfo.Column("SongLang", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongPicked.put("SongLangName", new TableInfo.Column("SongLangName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongPicked.put("VideoType", new TableInfo.Column("VideoType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongPicked.put("ImageResourceId", new TableInfo.Column("ImageResourceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongPicked.put("Recommended", new TableInfo.Column("Recommended", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongPicked.put("startPlayTime", new TableInfo.Column("startPlayTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongPicked.put("isVipSong", new TableInfo.Column("isVipSong", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongPicked.put("songListId", new TableInfo.Column("songListId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongPicked.put("songListName", new TableInfo.Column("songListName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongPicked.put("isSupportLyric", new TableInfo.Column("isSupportLyric", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSongPicked = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSongPicked = new HashSet<TableInfo.Index>(1);
        _indicesSongPicked.add(new TableInfo.Index("index_song_picked_PickedSongID", true, Arrays.asList("PickedSongID")));
        final TableInfo _infoSongPicked = new TableInfo("song_picked", _columnsSongPicked, _foreignKeysSongPicked, _indicesSongPicked);
        final TableInfo _existingSongPicked = TableInfo.read(_db, "song_picked");
        if (! _infoSongPicked.equals(_existingSongPicked)) {
          return new RoomOpenHelper.ValidationResult(false, "song_picked(com.pelmezo.data.db.pickedsong.PickedSongEntity).\n"
                  + " Expected:\n" + _infoSongPicked + "\n"
                  + " Found:\n" + _existingSongPicked);
        }
        // progress is expected as NOT NULL REAL; a column of the same name with another type fails
        // the check.
        final HashMap<String, TableInfo.Column> _columnsDownloadHistory = new HashMap<String, TableInfo.Column>(8);
        _columnsDownloadHistory.put("songID", new TableInfo.Column("songID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadHistory.put("downLoadDate", new TableInfo.Column("downLoadDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadHistory.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadHistory.put("resolution", new TableInfo.Column("resolution", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadHistory.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadHistory.put("isComplete", new TableInfo.Column("isComplete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id has primary-key position 1 although it is listed seventh, since the position follows
        // the key declaration, not column order.
        _columnsDownloadHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadHistory.put("detailDate", new TableInfo.Column("detailDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadHistory = new TableInfo("download_history", _columnsDownloadHistory, _foreignKeysDownloadHistory, _indicesDownloadHistory);
        final TableInfo _existingDownloadHistory = TableInfo.read(_db, "download_history");
        if (! _infoDownloadHistory.equals(_existingDownloadHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "download_history(com.pelmezo.data.db.downlaod.DownLoadEntity).\n"
                  + " Expected:\n" + _infoDownloadHistory + "\n"
                  + " Found:\n" + _existingDownloadHistory);
        }
        // songId, pickTimes and lastPickTime are all expected as NOT NULL INTEGER, as created.
        final HashMap<String, TableInfo.Column> _columnsPickSongRecord = new HashMap<String, TableInfo.Column>(4);
        _columnsPickSongRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPickSongRecord.put("songId", new TableInfo.Column("songId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPickSongRecord.put("pickTimes", new TableInfo.Column("pickTimes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPickSongRecord.put("lastPickTime", new TableInfo.Column("lastPickTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPickSongRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPickSongRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPickSongRecord = new TableInfo("pick_song_record", _columnsPickSongRecord, _foreignKeysPickSongRecord, _indicesPickSongRecord);
        final TableInfo _existingPickSongRecord = TableInfo.read(_db, "pick_song_record");
        if (! _infoPickSongRecord.equals(_existingPickSongRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "pick_song_record(com.pelmezo.data.db.pickSongRecord.PickSongRecordEntity).\n"
                  + " Expected:\n" + _infoPickSongRecord + "\n"
                  + " Found:\n" + _existingPickSongRecord);
        }
        // Both songId and addTime are expected as nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsAuditionRecord = new HashMap<String, TableInfo.Column>(3);
        _columnsAuditionRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditionRecord.put("songId", new TableInfo.Column("songId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuditionRecord.put("addTime", new TableInfo.Column("addTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAuditionRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAuditionRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAuditionRecord = new TableInfo("audition_record", _columnsAuditionRecord, _foreignKeysAuditionRecord, _indicesAuditionRecord);
        final TableInfo _existingAuditionRecord = TableInfo.read(_db, "audition_record");
        if (! _infoAuditionRecord.equals(_existingAuditionRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "audition_record(com.pelmezo.data.db.audition.AuditionRecordEntity).\n"
                  + " Expected:\n" + _infoAuditionRecord + "\n"
                  + " Found:\n" + _existingAuditionRecord);
        }
        // Every column except id is expected as nullable TEXT, matching upload_audio in
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsUploadAudio = new HashMap<String, TableInfo.Column>(20);
        _columnsUploadAudio.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadAudio.put("unionId", new TableInfo.Column("unionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadAudio.put("singer_id", new TableInfo.Column("singer_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadAudio.put("singer_name", new TableInfo.Column("singer_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadAudio.put("songId", new TableInfo.Column("songId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadAudio.put("song_name", new TableInfo.Column("song_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadAudio.put("sourcePath", new TableInfo.Column("sourcePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadAudio.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadAudio.put("isEncodeMP3", new TableInfo.Column("isEncodeMP3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadAudio.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadAudio.put("create_time", new TableInfo.Column("create_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadAudio.put("fileUrl", new TableInfo.Column("fileUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadAudio.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadAudio.put("score", new TableInfo.Column("score", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadAudio.put("level", new TableInfo.Column("level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadAudio.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadAudio.put("play_num", new TableInfo.Column("play_num", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadAudio.put("share_url", new TableInfo.Column("share_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadAudio.put("uploadStatus", new TableInfo.Column("uploadStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadAudio.put("isRecording", new TableInfo.Column("isRecording", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadAudio = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadAudio = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadAudio = new TableInfo("upload_audio", _columnsUploadAudio, _foreignKeysUploadAudio, _indicesUploadAudio);
        final TableInfo _existingUploadAudio = TableInfo.read(_db, "upload_audio");
        if (! _infoUploadAudio.equals(_existingUploadAudio)) {
          return new RoomOpenHelper.ValidationResult(false, "upload_audio(com.pelmezo.data.db.upload.UploadAudioEntity).\n"
                  + " Expected:\n" + _infoUploadAudio + "\n"
                  + " Found:\n" + _existingUploadAudio);
        }
        // Same layout: id as key, eight nullable TEXT columns and no indices.
        final HashMap<String, TableInfo.Column> _columnsFileDownloadEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsFileDownloadEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileDownloadEntity.put("fileId", new TableInfo.Column("fileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileDownloadEntity.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileDownloadEntity.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileDownloadEntity.put("fileUrl", new TableInfo.Column("fileUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileDownloadEntity.put("fileType", new TableInfo.Column("fileType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileDownloadEntity.put("progress", new TableInfo.Column("progress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileDownloadEntity.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileDownloadEntity.put("isEncoder", new TableInfo.Column("isEncoder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileDownloadEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileDownloadEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFileDownloadEntity = new TableInfo("file_download_entity", _columnsFileDownloadEntity, _foreignKeysFileDownloadEntity, _indicesFileDownloadEntity);
        final TableInfo _existingFileDownloadEntity = TableInfo.read(_db, "file_download_entity");
        if (! _infoFileDownloadEntity.equals(_existingFileDownloadEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "file_download_entity(com.pelmezo.data.db.filedownload.FileDownloadEntity).\n"
                  + " Expected:\n" + _infoFileDownloadEntity + "\n"
                  + " Found:\n" + _existingFileDownloadEntity);
        }
        // Reached only when all eight tables matched their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // No work is done after migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "3e3e477b31816a02aabaae9ef221d749", "cd198cb6c7ae91a92591a6b0a93a87b1");
    // The helper configuration carries the context, database name and the callback above; under
    // the SupportSQLiteOpenHelper contract a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite implementation backs the helper; the
    // helper is only returned here, not opened.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the eight tables whose writes are reported to observers; the shadow-table and view maps
  // are empty because createAllTables defines no FTS tables or views. A table created elsewhere
  // but missing here would change without observers being told.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "song_singed","search_history","song_picked","download_history","pick_song_record","audition_record","upload_audio","file_download_entity");
  }

  // Deletes every row of the eight tables in one transaction, so either all are emptied or, when a
  // statement throws, none are; room_master_table is untouched, so the identity hash survives.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed on the
    // builder, since the deletes and VACUUM below block.
    super.assertNotMainThread();
    // Getting the writable database opens it first if it is not yet open.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Using the database's own beginTransaction keeps Room's transaction bookkeeping, including
      // change tracking, in step with the raw execSQL calls below.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `song_singed`");
      _db.execSQL("DELETE FROM `search_history`");
      _db.execSQL("DELETE FROM `song_picked`");
      _db.execSQL("DELETE FROM `download_history`");
      _db.execSQL("DELETE FROM `pick_song_record`");
      _db.execSQL("DELETE FROM `audition_record`");
      _db.execSQL("DELETE FROM `upload_audio`");
      _db.execSQL("DELETE FROM `file_download_entity`");
      // Without this mark endTransaction rolls back, so an exception from any DELETE leaves every
      // table as it was.
      super.setTransactionSuccessful();
    } finally {
      // Placed in finally so the transaction is closed even when a DELETE throws.
      super.endTransaction();
      // A full WAL checkpoint moves the logged changes into the main database before VACUUM; the
      // returned cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction; if the caller already held an outer
      // transaction, endTransaction above closed only the nested one, so compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes listed by a static getRequiredConverters of a
  // DAO class, for example SongSingedDao to the list from UploadAudioDaoImpl; Room uses this map
  // to check that every required type converter was supplied.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SongSingedDao.class, UploadAudioDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SongPickedDao.class, SingedSongDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DownloadHistoryDaoContract.class, PickedSongDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PickSongRecordDao.class, DownloadHistoryDao.getRequiredConverters());
    _typeConvertersMap.put(AuditionRecordRepository.class, PickSongRecordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FileDownloadDao.class, AuditionRecordDao.getRequiredConverters());
    _typeConvertersMap.put(AuditionDao.class, FileDownloadDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SearchHistoryDao.class, DownloadHistoryDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked lazy creation: the unlocked read returns the cached instance in the common
  // case; only early callers take the lock, where the second null check stops two threads that
  // both saw null from building two instances. The cached object is an AuditionRecordDao.
  @Override
  public AuditionRecordRepository getSongPickedDao() {
    if (_auditionRecordRepositoryDao != null) {
      return _auditionRecordRepositoryDao;
    } else {
      // The lock is this database object, shared by all eight getters, so building one DAO briefly
      // blocks first calls to the others.
      synchronized(this) {
        if(_auditionRecordRepositoryDao == null) {
          // Built at most once per database instance, so each database object owns its own DAO.
          _auditionRecordRepositoryDao = new AuditionRecordDao(CarPlayDatabase_Impl.this);
        }
        // Returned while still holding the lock, so the caller gets the value just written.
        return _auditionRecordRepositoryDao;
      }
    }
  }

  // Same locking pattern as getSongPickedDao; the cached SongSingedDao is an UploadAudioDaoImpl.
  @Override
  public SongSingedDao getUploadAudioDao() {
    if (_songSingedDao != null) {
      return _songSingedDao;
    } else {
      synchronized(this) {
        if(_songSingedDao == null) {
          _songSingedDao = new UploadAudioDaoImpl(CarPlayDatabase_Impl.this);
        }
        return _songSingedDao;
      }
    }
  }

  // Same pattern; caches a DownloadHistoryDao in the DownloadHistoryDaoContract field.
  @Override
  public DownloadHistoryDaoContract getSongSingedDao() {
    if (_downloadHistoryDao != null) {
      return _downloadHistoryDao;
    } else {
      synchronized(this) {
        if(_downloadHistoryDao == null) {
          _downloadHistoryDao = new DownloadHistoryDao(CarPlayDatabase_Impl.this);
        }
        return _downloadHistoryDao;
      }
    }
  }

  // Same pattern; caches a PickSongRecordDaoImpl as the PickSongRecordDao.
  @Override
  public PickSongRecordDao getPickSongRecordDao() {
    if (_pickSongRecordDao != null) {
      return _pickSongRecordDao;
    } else {
      synchronized(this) {
        if(_pickSongRecordDao == null) {
          _pickSongRecordDao = new PickSongRecordDaoImpl(CarPlayDatabase_Impl.this);
        }
        return _pickSongRecordDao;
      }
    }
  }

  // Same pattern; caches a FileDownloadDaoImpl as the FileDownloadDao.
  @Override
  public FileDownloadDao getSongRecordDao() {
    if (_fileDownloadDao != null) {
      return _fileDownloadDao;
    } else {
      synchronized(this) {
        if(_fileDownloadDao == null) {
          _fileDownloadDao = new FileDownloadDaoImpl(CarPlayDatabase_Impl.this);
        }
        return _fileDownloadDao;
      }
    }
  }

  // Same pattern; caches a PickedSongDaoImpl as the AuditionDao.
  @Override
  public AuditionDao getAuditionRecordDao() {
    if (_auditionDao != null) {
      return _auditionDao;
    } else {
      synchronized(this) {
        if(_auditionDao == null) {
          _auditionDao = new PickedSongDaoImpl(CarPlayDatabase_Impl.this);
        }
        return _auditionDao;
      }
    }
  }

  // Same pattern; caches a SingedSongDaoImpl as the SongPickedDao.
  @Override
  public SongPickedDao getFileDownloadDao() {
    if (_songPickedDao != null) {
      return _songPickedDao;
    } else {
      synchronized(this) {
        if(_songPickedDao == null) {
          _songPickedDao = new SingedSongDaoImpl(CarPlayDatabase_Impl.this);
        }
        return _songPickedDao;
      }
    }
  }

  // Same pattern; caches a DownloadHistoryDaoImpl as the SearchHistoryDao.
  @Override
  public SearchHistoryDao getDownloadHistoryDao() {
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new DownloadHistoryDaoImpl(CarPlayDatabase_Impl.this);
        }
        return _searchHistoryDao;
      }
    }
  }
}
