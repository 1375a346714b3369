/*
 * Room database for local app data, holding eight entity tables at schema version 11 in the file
 * _carplay.db. Callers get one shared instance through getInstance, which builds it lazily via
 * buildDatabase, and Room's generated code implements the abstract DAO accessors. Each nested
 * Migration class raises the schema by exactly one version with raw SQL. buildDatabase registers
 * all ten migrations, so Room can chain them from any installed version from 1 up to 11.
 */
package com.pelmezo.data.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.pelmezo.data.db.upload.UploadAudioEntity;
import com.pelmezo.ktv.AuditionDao;
import com.pelmezo.ktv.AuditionRecord;
import com.pelmezo.ktv.AuditionRecordEntity;
import com.pelmezo.ktv.AuditionRecordRepository;
import com.pelmezo.ktv.SearchHistoryDao;
import com.pelmezo.ktv.DownloadHistoryDaoContract;
import com.pelmezo.ktv.DownloadHistoryRecord;
import com.pelmezo.ktv.FileDownloadDao;
import com.pelmezo.ktv.PickSongRecordDao;
import com.pelmezo.ktv.PickedSong;
import com.pelmezo.ktv.ReportSongSource;
import com.pelmezo.ktv.SongPickedDao;
import com.pelmezo.ktv.SongRecordEntity;
import com.pelmezo.ktv.SongSingedDao;
import com.pelmezo.ktv.SongSingedEntity;

/**
 * Raising version needs a matching one-step Migration registered in buildDatabase, otherwise the
 * destructive fallback wipes existing tables. exportSchema false means no schema JSON is written
 * at build time.
 */
@Database(entities = {ReportSongSource.class, SongSingedEntity.class, PickedSong.class, DownloadHistoryRecord.class, AuditionRecordEntity.class, AuditionRecord.class, UploadAudioEntity.class, SongRecordEntity.class}, version = 11, exportSchema = false)
public abstract class CarPlayDatabase extends RoomDatabase {
    // volatile makes the reference published by getInstance visible to threads that read the field
    // directly; the field is null until the first getInstance call.
    public static volatile CarPlayDatabase INSTANCE;

    // Synchronized on the class so that two threads calling at once cannot build two databases.
    // Only the Context from the first call is used; later calls return the cached instance and
    // ignore their argument.
    public static synchronized CarPlayDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = buildDatabase(context);
        }
        return INSTANCE;
    }

    // Creates a new database object on every call; getInstance is the path that keeps a single
    // shared instance.
    public static CarPlayDatabase buildDatabase(Context context) {
        // allowMainThreadQueries lets DAO calls run on the UI thread without Room's thread check
        // throwing. Room picks migrations by their version pairs, so a device at version 7 runs
        // 7→8, 8→9, 9→10 and 10→11 in that order. If a step were missing from this list,
        // fallbackToDestructiveMigration would recreate the tables instead.
        return Room.databaseBuilder(context, CarPlayDatabase.class, "_carplay.db")
                .allowMainThreadQueries().addMigrations(new Migration1To2()).addMigrations(new Migration2To3()).addMigrations(new Migration3To4())
                .addMigrations(new Migration4To5()).addMigrations(new Migration5To6()).addMigrations(new Migration6To7())
                .addMigrations(new Migration7To8()).addMigrations(new Migration8To9()).addMigrations(new Migration9To10())
                .addMigrations(new Migration10To11())
                .fallbackToDestructiveMigration().build();
    }

    //数据库升级策略
    // 如果数据库变更没有写迁移 则默认会删除本地表 一些需要在本地存储的错误信息将会丢失
    public static class Migration1To2 extends Migration {
        /**
         * Each constructor hands its start and end version to Migration. Room chains migrations by
         * these numbers, not by class name.
         */
        public Migration1To2() {
            super(1, 2);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // IF NOT EXISTS lets the step succeed when the table is already present. After
            // migrating, Room checks each table against its entity and throws if columns, types or
            // nullability differ, so these DDL strings must track the entity classes.
            database.execSQL("CREATE TABLE IF NOT EXISTS `song_picked` (  `id` INTEGER NOT NULL,  `PickedSongID` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,  `SongID` INTEGER NOT NULL,  `SongTitle` TEXT,  `ArtistName` TEXT,  `ArtistID` TEXT,  `SongPath` TEXT,  `SongVolume` INTEGER NOT NULL,  `SongAcc` INTEGER NOT NULL,  `SongOrg` INTEGER NOT NULL,  `SongLang` INTEGER NOT NULL,  `SongLangName` TEXT,  `VideoType` TEXT,  `ImageResourceId` TEXT,  `Recommended` INTEGER NOT NULL)");
            database.execSQL("CREATE UNIQUE INDEX  IF NOT EXISTS `index_song_picked_PickedSongID` ON `song_picked` (`PickedSongID`)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `song_singed` (`id` INTEGER NOT NULL, `SingedSongId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `SongID` INTEGER NOT NULL, `SongTitle` TEXT, `ArtistName` TEXT, `ArtistID` TEXT, `SongPath` TEXT, `SongVolume` INTEGER NOT NULL, `SongAcc` INTEGER NOT NULL, `SongOrg` INTEGER NOT NULL, `SongLang` INTEGER NOT NULL, `SongLangName` TEXT, `VideoType` TEXT, `ImageResourceId` TEXT, `Recommended` INTEGER NOT NULL)");
            // The unique index on SongID means song_singed can hold at most one row per song;
            // inserting a second row with the same SongID violates the index.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_song_singed_SongID` ON `song_singed` (`SongID`)");
        }
    }

    public static class Migration2To3 extends Migration {
        public Migration2To3() {
            super(2, 3);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `download_history` (  `songID` INTEGER NOT NULL,  `downLoadDate` INTEGER NOT NULL,  `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,  `detailDate` INTEGER NOT NULL);");
        }
    }

    public static class Migration3To4 extends Migration {
        public Migration3To4() {
            super(3, 4);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `pick_song_record` (" +
                    "  `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                    "  `songId` INTEGER NOT NULL," +
                    "  `pickTimes` INTEGER NOT NULL," +
                    "  `lastPickTime` INTEGER NOT NULL" +
                    "  );");
        }
    }

    public static class Migration4To5 extends Migration {
        public Migration4To5() {
            super(4, 5);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("alter table download_history add column filePath TEXT ");
            database.execSQL("alter table download_history add column resolution TEXT ");
            // SQLite only accepts a new NOT NULL column when it has a non-null default, so
            // existing download rows get progress 0 and isComplete 0.
            database.execSQL("alter table download_history add column progress DOUBLE NOT NULL DEFAULT 0");
            database.execSQL("alter table download_history add column isComplete INTEGER NOT NULL DEFAULT 0");
        }
    }

    public static class Migration5To6 extends Migration {
        public Migration5To6() {
            super(5, 6);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `audition_record` (" +
                    "  `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                    "  `songId` TEXT," +
                    "  `addTime` TEXT" +
                    ");");
        }
    }

    public static class Migration6To7 extends Migration {
        public Migration6To7() {
            super(6, 7);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("alter table song_picked add column startPlayTime TEXT ");
        }
    }

    public static class Migration7To8 extends Migration {
        public Migration7To8() {
            super(7, 8);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Rows that exist before this step read isVipSong 0 afterwards; the DEFAULT is what
            // lets SQLite accept the NOT NULL column.
            database.execSQL("alter table song_picked add column isVipSong INTEGER NOT NULL DEFAULT 0");
            database.execSQL("alter table song_singed add column isVipSong INTEGER NOT NULL DEFAULT 0");
        }
    }

    public static class Migration8To9 extends Migration {
        public Migration8To9() {
            super(8, 9);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Every column except id is TEXT, including duration, score and play_num, so the
            // entity must declare them as strings for Room's schema check to pass.
            database.execSQL("CREATE TABLE IF NOT EXISTS `upload_audio` (" +
                    "  `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                    "  `unionId` TEXT," +
                    "  `songId` TEXT," +
                    "  `song_name` TEXT," +
                    "  `sourcePath` TEXT," +
                    "  `filePath` TEXT," +
                    "  `isEncodeMP3` TEXT," +
                    "  `duration` TEXT," +
                    "  `create_time` TEXT," +
                    "  `singer_id` TEXT," +
                    "  `singer_name` TEXT," +
                    "  `fileUrl` TEXT," +
                    "  `address` TEXT," +
                    "  `score` TEXT," +
                    "  `level` TEXT," +
                    "  `md5` TEXT," +
                    "  `play_num` TEXT," +
                    "  `share_url` TEXT," +
                    "  `uploadStatus` TEXT," +
                    "  `isRecording` TEXT" +
                    ");");
        }
    }

    public static class Migration9To10 extends Migration {
        public Migration9To10() {
            super(9, 10);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // These columns are nullable with no default, so rows created before version 10 hold
            // null in both.
            database.execSQL("alter table song_picked add column songListId TEXT");
            database.execSQL("alter table song_picked add column songListName TEXT");
            database.execSQL("alter table song_singed add column songListId TEXT");
            database.execSQL("alter table song_singed add column songListName TEXT");
        }
    }

    public static class Migration10To11 extends Migration {
        public Migration10To11() {
            super(10, 11);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Here progress and status are TEXT, unlike the numeric progress column in
            // download_history. The same step also adds isSupportLyric to both song tables.
            database.execSQL("CREATE TABLE IF NOT EXISTS `file_download_entity` (" +
                    "  `id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                    "  `fileId` TEXT," +
                    "  `fileName` TEXT," +
                    "  `filePath` TEXT," +
                    "  `fileUrl` TEXT," +
                    "  `fileType` TEXT," +
                    "  `progress` TEXT," +
                    "  `status` TEXT," +
                    "  `isEncoder` TEXT);");
            database.execSQL("alter table song_picked add column isSupportLyric TEXT ");
            database.execSQL("alter table song_singed add column isSupportLyric TEXT ");
        }
    }

    // Room generates each implementation from the return type, and the method name plays no part;
    // for example, getUploadAudioDao yields a SongSingedDao.
    public abstract PickSongRecordDao getPickSongRecordDao();

    public abstract SongSingedDao getUploadAudioDao();

    public abstract SearchHistoryDao getDownloadHistoryDao();

    public abstract AuditionRecordRepository getSongPickedDao();

    public abstract DownloadHistoryDaoContract getSongSingedDao();

    public abstract AuditionDao getAuditionRecordDao();

    public abstract FileDownloadDao getSongRecordDao();

    public abstract SongPickedDao getFileDownloadDao();

    /** The search history (table search_history). */
    public SearchHistoryDao historyDao() {
        // Delegates to getDownloadHistoryDao, which is declared to return the SearchHistoryDao.
        return getDownloadHistoryDao();
    }

    /** The sung-song records (table song_singed). */
    public SongSingedDao recordDao() {
        // Delegates to getUploadAudioDao, which is declared to return the SongSingedDao, so both
        // methods reach the same generated accessor.
        return getUploadAudioDao();
    }
}
