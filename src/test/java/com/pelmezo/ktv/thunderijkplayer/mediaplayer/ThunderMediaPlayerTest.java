package com.pelmezo.ktv.thunderijkplayer.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.os.Looper;

import com.pelmezo.ktv.HybridPlayer;
import com.pelmezo.ktv.MediaCommonPlayer;
import com.pelmezo.ktv.MediaSourceInfo;
import com.pelmezo.ktv.MediaSourceTypeUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A song played through MediaCommonPlayer and ThunderMediaPlayer's play states.
 */
@RunWith(RobolectricTestRunner.class)
public class ThunderMediaPlayerTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private final List<String> events = new ArrayList<>();
    private ThunderMediaPlayer player;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        player = new ThunderMediaPlayer(1, true);
        player.setOnPreparedListener(mp -> events.add("prepared"));
        player.setOnCompletionListener(mp -> events.add("completed"));
        player.setOnStopListener(mp -> events.add("stopped"));
        player.setOnErrorListener((mp, what, extra) -> events.add("error " + what + " " + extra));
    }

    private void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(player.handler.getLooper()).idle();
    }

    private String songFile(String name) throws Exception {
        File f = dir.newFile(name);
        Files.write(f.toPath(), new byte[4096]);
        return f.getAbsolutePath();
    }

    @Test
    public void songPlaysThroughMediaCommonPlayer() throws Exception {
        MediaCommonPlayer common = new MediaCommonPlayer(false, true, this, 1);
        player = common.mediaPlayer;
        List<String> heard = new ArrayList<>();
        common.setPreparedListener(mp -> heard.add("prepared " + (mp.getOwner() == this)));
        common.setCompletionListener(mp -> heard.add("completed"));
        common.setVideoStoppedListener(mp -> heard.add("stopped"));

        common.setDataSource(songFile("101.mp4"));
        common.prepareAsync();
        settle();
        assertEquals("[prepared true]", heard.toString());
        assertTrue(player.iThunderPlayer == player.getMediaPlayStatePrepared());

        common.start();
        assertTrue(common.isPlaying());
        assertTrue(common.pause());
        assertTrue(common.isPaused());
        assertTrue(player.iThunderPlayer == player.getMediaPlayStatePaused());
        common.resume();
        assertTrue(player.iThunderPlayer == player.getMediaPlayStateStarted());
        common.seek(0.5f);
        settle();
        assertEquals(1500, common.getCurPosition());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
        assertEquals("[prepared true, completed]", heard.toString());

        common.stop();
        settle();
        assertEquals("[prepared true, completed, stopped]", heard.toString());
        assertFalse(common.isPlaying());
    }

    @Test
    public void audioSongPlaysThroughTheIjkCore() throws Exception {
        MediaCommonPlayer common = new MediaCommonPlayer(false, false, this, 1);
        player = common.mediaPlayer;
        List<String> heard = new ArrayList<>();
        common.setPreparedListener(mp -> heard.add("prepared"));
        common.setCompletionListener(mp -> heard.add("completed"));

        common.setDataSource(songFile("303.mp3"));
        common.prepareAsync();
        settle();
        assertEquals("[prepared]", heard.toString());
        assertTrue(player.iThunderPlayer.iThunderPlayer.iThunderPlayer.iThunderPlayer instanceof HybridPlayer);
        assertTrue(common.isPlayingAudio());

        common.start();
        assertTrue(common.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
        assertEquals("[prepared, completed]", heard.toString());
    }

    @Test
    public void toneStaysWithinAnOctaveEachWay() throws Exception {
        MediaCommonPlayer common = new MediaCommonPlayer(false, true, this, 1);
        player = common.mediaPlayer;
        common.setDataSource(songFile("101.mp4"));
        common.prepareAsync();
        settle();

        assertEquals(5, common.setToneValue(5));
        assertEquals(12, common.setToneValue(15));
        assertEquals(12, player.getToneValue());
        assertEquals(-12, common.setToneValue(-20));
    }

    @Test
    public void nextSongAfterStopPlaysOnANewDecoder() throws Exception {
        player.setDataSource(new MediaSourceTypeUtil().create(songFile("101.mp4")));
        player.prepareAsync();
        settle();
        player.start();
        player.stop();
        settle();

        player.setDataSource(new MediaSourceTypeUtil().create(songFile("202.mp4")));
        player.prepareAsync();
        settle();
        assertEquals("[prepared, stopped, prepared]", events.toString());
        player.start();
        assertTrue(player.isPlaying());
    }

    @Test
    public void sourceOfAnUnplayableTypeIsAnError() {
        player.setDataSource(new MediaSourceInfo("/sdcard/ktv/1.img", 5));
        settle();
        assertEquals("[error -1 -1]", events.toString());
    }

    /** A song file with a video track and two audio tracks (original, accompaniment), as a device decoder reports it. */
    @Implements(MediaPlayer.class)
    public static class ShadowTwoTrackSong extends ShadowMediaPlayer {
        static final List<Integer> selected = new ArrayList<>();

        @Implementation
        protected MediaPlayer.TrackInfo[] getTrackInfo() {
            MediaPlayer.TrackInfo[] tracks = new MediaPlayer.TrackInfo[3];
            for (int i = 0; i < 3; i++) {
                tracks[i] = ReflectionHelpers.callConstructor(MediaPlayer.TrackInfo.class,
                        ClassParameter.from(int.class, i == 0 ? MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO : MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO),
                        ClassParameter.from(MediaFormat.class, new MediaFormat()));
            }
            return tracks;
        }

        @Implementation
        protected void selectTrack(int index) {
            selected.add(index);
        }
    }

    @Test
    @Config(shadows = ShadowTwoTrackSong.class)
    public void originalAndAccompanimentPickTheirAudioTracks() throws Exception {
        MediaCommonPlayer common = new MediaCommonPlayer(false, true, this, 1);
        player = common.mediaPlayer;
        common.setDataSource(songFile("101.mp4"));
        common.prepareAsync();
        settle();
        ShadowTwoTrackSong.selected.clear();

        assertEquals(2, common.getAudioStreamCount());
        assertTrue(common.selectAudioStream(1));
        assertTrue(common.selectAudioStream(2));
        assertEquals("[1, 2]", ShadowTwoTrackSong.selected.toString());
    }
}
