package com.pelmezo.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelmezo.data.db.upload.UploadAudioEntity;
import com.pelmezo.ktv.AuditionRecord;
import com.pelmezo.ktv.AuditionRecordEntity;
import com.pelmezo.ktv.DownloadHistoryRecord;
import com.pelmezo.ktv.PickedSong;
import com.pelmezo.ktv.ReportSongSource;
import com.pelmezo.ktv.SongRecordEntity;
import com.pelmezo.ktv.SongSingedEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The app's Room database "_carplay.db" with its eight tables and DAOs. */
@RunWith(RobolectricTestRunner.class)
public class CarPlayDatabaseTest {
    CarPlayDatabase db;

    @Before
    public void open() {
        CarPlayDatabase.INSTANCE = null;
        db = CarPlayDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        db.close();
        CarPlayDatabase.INSTANCE = null;
    }

    @Test
    public void everyTableTakesAndGivesBackItsRows() {
        List<String> tables = new ArrayList<>();
        try (Cursor c = db.query("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite%' AND name NOT LIKE 'android%' ORDER BY name", null)) {
            while (c.moveToNext()) {
                tables.add(c.getString(0));
            }
        }
        assertEquals(List.of("audition_record", "download_history", "file_download_entity", "pick_song_record",
                "room_master_table", "search_history", "song_picked", "song_singed", "upload_audio"), tables);

        PickedSong picked = new PickedSong();
        picked.setPosition(101);
        picked.setTitle("Yue Guang");
        db.getFileDownloadDao().insertPicked(picked);
        db.getFileDownloadDao().updateSongPath(101, "/videos/101.mp4");
        assertEquals("/videos/101.mp4", db.getFileDownloadDao().getAllPicked().get(0).getPath());

        ReportSongSource sung = new ReportSongSource();
        sung.songId = 101;
        sung.songTitle = "Yue Guang";
        db.getUploadAudioDao().insertSongs(sung);
        assertEquals("Yue Guang", db.getUploadAudioDao().getRecentSongs().get(0).getSongTitle());

        db.getDownloadHistoryDao().insert(new SongSingedEntity("yue"));
        assertEquals("yue", db.getDownloadHistoryDao().getAll().get(0).getName());

        DownloadHistoryRecord download = new DownloadHistoryRecord();
        download.songID = 101;
        db.getSongSingedDao().insertAll(download);
        db.getSongSingedDao().updateStatus(101, 1, "/videos/101.mp4");
        assertEquals(1, db.getSongSingedDao().findBySongId(101).getIsComplete());

        AuditionRecordEntity pick = new AuditionRecordEntity(101);
        pick.setPickTimes(2);
        db.getPickSongRecordDao().insert(pick);
        assertEquals(2, db.getPickSongRecordDao().findBySongId(101).getPickTimes());

        AuditionRecord audition = new AuditionRecord();
        audition.setSongId("102");
        audition.setAddTime("2026-12-16");
        db.getSongPickedDao().insertAll(audition);
        assertEquals("102", db.getSongPickedDao().findByAddTime("2026-12-16").get(0).getSongId());

        UploadAudioEntity upload = new UploadAudioEntity();
        upload.setIsRecording("0");
        db.getSongRecordDao().insert(upload);
        assertEquals(1, db.getSongRecordDao().getNonRecordingAudios().size());

        SongRecordEntity lyric = new SongRecordEntity();
        lyric.setSongId("101");
        lyric.setFileType("3");
        lyric.setStatus("2");
        db.getAuditionRecordDao().insert(lyric);
        assertEquals("2", db.getAuditionRecordDao().queryBySongIdAndType("101", "3").get(0).getStatus());
        assertEquals(0, db.getAuditionRecordDao().queryBySongIdAndType("101", "4").size());
    }

    @Test
    public void sungSongsKeepTheLatestThirty() {
        for (int i = 1; i <= 35; i++) {
            ReportSongSource song = new ReportSongSource();
            song.songId = i;
            db.getUploadAudioDao().insertSongs(song);
        }
        db.getUploadAudioDao().trimToLatest30();
        List<ReportSongSource> recent = db.getUploadAudioDao().getRecentSongs();
        assertEquals(30, recent.size());
        assertEquals(35, recent.get(0).getSongId());
        assertEquals(6, recent.get(29).getSongId());

        db.getUploadAudioDao().deleteBySongId(35);
        assertEquals(34, db.getUploadAudioDao().getRecentSongs().get(0).getSongId());
        db.getSongSingedDao().deleteBySongId(1);
        assertNull(db.getSongSingedDao().findBySongId(1));
    }

    @Test
    public void versionOneDatabaseIsUpgradedKeepingItsSearchHistory() {
        db.close();
        CarPlayDatabase.INSTANCE = null;
        Application app = RuntimeEnvironment.getApplication();
        app.deleteDatabase("_carplay.db");
        // version 1 of the app had only the search history table
        try (SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("_carplay.db"), null)) {
            old.execSQL("CREATE TABLE `search_history` (`historyID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `historyText` TEXT)");
            old.execSQL("INSERT INTO `search_history` (`historyText`) VALUES ('yue')");
            old.setVersion(1);
        }

        db = CarPlayDatabase.getInstance(app);
        assertEquals("yue", db.getDownloadHistoryDao().getAll().get(0).getName());
        ReportSongSource sung = new ReportSongSource();
        sung.songId = 101;
        db.getUploadAudioDao().insertSongs(sung);
        assertEquals(101, db.getUploadAudioDao().getRecentSongs().get(0).getSongId());
    }
}
