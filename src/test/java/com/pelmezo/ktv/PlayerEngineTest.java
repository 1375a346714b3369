package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A song file played through the players ThunderMediaPlayer keys by source type (the video player
 * over ThunderPlayerImpl and Android's MediaPlayer).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerEngineTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private final AtomicInteger prepared = new AtomicInteger();
    private final AtomicInteger completed = new AtomicInteger();

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    private String songFile(String name) throws Exception {
        File f = dir.newFile(name);
        Files.write(f.toPath(), new byte[4096]);
        return f.getAbsolutePath();
    }

    private ThunderPlayerWrapper playerFor(String path) {
        ThunderPlayerWrapper player = ThunderPlayerWrapper.createThunderPlayer(MediaSourceTypeUtil.getTypeFromUrl(path), true);
        player.setOnPreparedListener(mp -> prepared.incrementAndGet());
        player.setOnCompletionListener(mp -> completed.incrementAndGet());
        player.setDataSource(new MediaSourceTypeUtil().create(path));
        player.prepareAsync();
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    @Test
    public void videoFilePlaysPausesSeeksAndCompletes() throws Exception {
        ThunderPlayerWrapper player = playerFor(songFile("101.mp4"));
        assertTrue(player instanceof DefaultVideoPlayer);
        assertEquals(1, prepared.get());
        assertEquals(3000, player.getDuration());

        player.start();
        assertTrue(player.isPlaying());
        assertTrue(player.pause());
        player.resume();
        player.seek(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1000, player.getCurrentPosition());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, completed.get());
    }

    @Test
    public void stoppedPlayerPlaysTheNextSongOnANewDecoder() throws Exception {
        ThunderPlayerWrapper player = playerFor(songFile("101.mp4"));
        ThunderPlayerWrapper firstDecoder = player.iThunderPlayer.iThunderPlayer;
        player.start();
        player.stop();
        assertFalse(player.isPlaying());

        player.setDataSource(new MediaSourceTypeUtil().create(songFile("202.mp4")));
        player.prepareAsync();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(firstDecoder != player.iThunderPlayer.iThunderPlayer);
        assertEquals(2, prepared.get());
        player.start();
        assertTrue(player.isPlaying());
    }

    @Test
    public void sourceTypeFollowsTheUrl() {
        assertEquals(8, MediaSourceTypeUtil.getTypeFromUrl("http://127.0.0.1:8080/v/1.ts?k=1"));
        assertEquals(2, MediaSourceTypeUtil.getTypeFromUrl("/sdcard/ktv/1.ls"));
        assertEquals(6, MediaSourceTypeUtil.getTypeFromUrl("/sdcard/ktv/1.kls"));
        assertEquals(1, MediaSourceTypeUtil.getTypeFromUrl("/sdcard/ktv/1.MP3"));
        assertEquals(0, MediaSourceTypeUtil.getTypeFromUrl("/sdcard/ktv/1.mpg"));
    }
}
