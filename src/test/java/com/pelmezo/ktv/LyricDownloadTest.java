package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelmezo.data.api.entity.Song;
import com.pelmezo.data.db.CarPlayDatabase;
import com.pelmezo.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/** Lyric mode fetches the song's lyric file (lrc/download) and keeps it as a finished record. */
@RunWith(RobolectricTestRunner.class)
public class LyricDownloadTest {
    BackendServer backend;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        backend = BackendServer.start();
        System.setProperty(ApiConfig.SERVER_PROPERTY, backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiConfig.SERVER_PROPERTY);
        backend.stop();
    }

    @Test
    public void lyricFileOfTheSongIsDownloadedAndRecorded() throws Exception {
        final SongRecordEntity[] done = new SongRecordEntity[1];
        LyricEventDispatcher.getInstance().addListener(new LyricDownloadListener() {
            @Override
            public void onFinish(SongRecordEntity entity) {
                done[0] = entity;
            }
        });
        Song song = new Song();
        song.setSongId(101);
        LyricDownloadUtils.getInstance().downloadLyric(song);
        for (int i = 0; i < 500 && done[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<SongRecordEntity> records = CarPlayDatabase.getInstance(AppContext.getContext())
                .getAuditionRecordDao().queryBySongIdAndType("101", "3");
        assertEquals("2", records.get(0).getStatus());
        String text = FileUtils2.readText(new File(records.get(0).getFilePath()));
        assertTrue(text, text.contains("The moon is bright over the road"));
    }
}
