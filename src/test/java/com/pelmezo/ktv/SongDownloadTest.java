package com.pelmezo.ktv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelmezo.arouter.service.ISongOrderService;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.data.api.entity.Song;
import com.pelmezo.data.db.CarPlayDatabase;
import com.pelmezo.data.local.constants.DirConstants;
import com.pelmezo.download.DownloadFileInfo;
import com.pelmezo.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/** Songs picked into the queue are downloaded from the backend. */
@RunWith(RobolectricTestRunner.class)
public class SongDownloadTest {
    private BackendServer backend;
    private ISongOrderService service;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppRouter.init(RuntimeEnvironment.getApplication());
        CarPlayDatabase.INSTANCE = null;
        // DirConstants keeps the folders of the first test's app in this JVM, which are gone by now.
        FileUtils2.ensureAutoCreateFiles(DirConstants.class);
        backend = BackendServer.start();
        System.setProperty(ApiConfig.SERVER_PROPERTY, backend.url());
        service = ServiceManager.getSongOrderService();
        TestPlayer.emptyQueue(service);
        // The app's bind of its player service completes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiConfig.SERVER_PROPERTY);
        backend.stop();
    }

    @Test
    public void aPickedSongIsDownloadedIntoTheVideosFolder() throws Exception {
        File video = new File(DirConstants.VIDEOS, "103.ts");
        video.delete();
        Song song = new Song();
        song.setSongId(103);
        song.setTitle("Chun Tian");
        service.pickSong(song, false, (picked, tip) -> { });
        for (int i = 0; i < 1000 && !SongFileUtils.songFileExists(103); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/files/video/103.ts")), Files.readAllBytes(video.toPath()));
        // The finished download is recorded to the log server (logs/vod_down).
        for (int i = 0; i < 500 && backend.downloadLogs.isEmpty(); i++) Thread.sleep(10);
        assertTrue(backend.downloadLogs.get(0).contains("\"song_no\":\"103\""));
        // The engine hands the song to the app's player service, whose licence check refuses the
        // player (slot 0).
        for (int i = 0; i < 500 && !PlayerService.getInstance().manager.players.containsKey(0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(103, service.getPlayingSong().getSongId());
        assertNull(PlayerService.getInstance().manager.players.get(0).player);
    }

    @Test
    public void withTheSdkDownloadOnTheUnlicensedSdkRefusesAPickedSong() throws Exception {
        AppConfig.prefs().edit().putBoolean("enable_sdk_download", true).commit();
        AppConfig.config = null;
        File video = new File(DirConstants.VIDEOS, "102.ts");
        video.delete();
        Song song = new Song();
        song.setSongId(102);
        song.setTitle("Hai Feng");
        service.pickSong(song, false, (picked, tip) -> { });
        // a failed download is tried three times, 3 s apart
        for (int i = 0; i < 500 && !DownloadManager.getInstance().errorTasks.containsTask("102"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(DownloadFileInfo.ERR_DOWNLOAD, DownloadManager.getInstance().errorTasks.findTask("102").getError());
        assertFalse(video.exists());
    }
}
