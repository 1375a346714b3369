package com.pelmezo.carplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;

import com.pelmezo.arouter.service.ISongOrderService;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.data.api.entity.Song;
import com.pelmezo.data.db.CarPlayDatabase;
import com.pelmezo.data.local.constants.DirConstants;
import com.pelmezo.feature.pickSong.SongListChangedListener;
import com.pelmezo.ktv.ApiConfig;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.OrderedSong;
import com.pelmezo.ktv.OrderedSongList;
import com.pelmezo.ktv.PickedPopup;
import com.pelmezo.ktv.AppRouter;
import com.pelmezo.ktv.ScoreGradeManager;
import com.pelmezo.ktv.SingedSongManager;
import com.pelmezo.ktv.TestPlayer;
import com.pelmezo.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The song queue and the background engine, through the app's song order service. */
@RunWith(RobolectricTestRunner.class)
public class SongOrderServiceTest {
    private ISongOrderService service;
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        System.setProperty(ApiConfig.SERVER_PROPERTY, backend.url());
        AppContext.init(RuntimeEnvironment.getApplication());
        AppRouter.init(RuntimeEnvironment.getApplication());
        CarPlayDatabase.INSTANCE = null;
        service = ServiceManager.getSongOrderService();
        TestPlayer.emptyQueue(service);
    }

    @After
    public void tearDown() {
        // A song left running has its scoring going on; the next test's app starts with none.
        ScoreGradeManager.getInstance().stopScore2();
        System.clearProperty(ApiConfig.SERVER_PROPERTY);
        backend.stop();
    }

    private static Song song(int id, String title) {
        Song song = new Song();
        song.setSongId(id);
        song.setTitle(title);
        return song;
    }

    private static List<Integer> ids(List<OrderedSong> songs) {
        List<Integer> ids = new ArrayList<>();
        for (OrderedSong song : songs) {
            ids.add(song.getSongId());
        }
        return ids;
    }

    @Test
    public void pickedSongsKeepTheirOrderInRoomAndListenersHear() {
        List<String> heard = new ArrayList<>();
        service.addSongListChangedListener(new SongListChangedListener() {
            public void onOrderedSongAdded(int position, int count) { heard.add("added"); }
            public void onOrderedSongRemoved(int position, int count) { heard.add("removed " + position); }
            public void onOrderedSongMoved(int from, int to) { heard.add("moved " + from + ">" + to); }
            public void onOrderedSongCountChanged(int position, int count) { heard.add("count " + count); }
            public void onDownloadComplete(int position) { }
        });
        List<String> tips = new ArrayList<>();
        service.pickSong(song(101, "Yue Guang"), false, (picked, tip) -> tips.add(tip));
        service.pickSong(song(103, "Chun Tian"), false, (picked, tip) -> tips.add(tip));
        service.pickSong(song(201, "Gao Su Gong Lu"), true, (picked, tip) -> tips.add(tip));
        // The top is behind the song playing, if one plays (the engine starts the first pick).
        int top = service.isPlaying() ? 1 : 0;
        assertEquals(201, service.getOrderedSongs().get(top).getSongId());

        service.moveToTop(service.getOrderedSongs().get(2).getId());
        assertEquals(103, service.getOrderedSongs().get(top).getSongId());
        service.remove(service.getOrderedSongs().get(top + 1).getId());

        assertEquals(top == 0 ? List.of(103, 101) : List.of(101, 103), ids(service.getOrderedSongs()));
        assertTrue(heard.contains("moved 2>" + top));
        assertTrue(heard.contains("removed " + (top + 1)));
        assertEquals("count 2", heard.get(heard.size() - 1));
        assertEquals(3, tips.size());
        // What the app loads from Room at its next start.
        assertEquals(ids(service.getOrderedSongs()), ids(new OrderedSongList().getOrderedSongs()));

        // The picked popup lists the queue.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        service.showPickedPop(activity, activity.getWindow().getDecorView());
        PickedPopup popup = (PickedPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(ids(service.getOrderedSongs()), ids(popup.pickedView.adapter.getData()));
    }

    @Test
    public void whenTheSongEndsTheEngineStartsTheNextOne() throws Exception {
        TestPlayer player = TestPlayer.bind();
        for (int id : new int[]{101, 103}) {
            File video = new File(DirConstants.VIDEOS, id + ".ts");
            video.getParentFile().mkdirs();
            Files.write(video.toPath(), new byte[]{0x47});
        }

        service.pickSong(song(101, "Yue Guang"), false, (picked, tip) -> { });
        service.pickSong(song(103, "Chun Tian"), false, (picked, tip) -> { });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(101, service.getPlayingSong().getSongId());
        assertEquals(List.of("101.ts"), player.sources);

        // While the song plays, its played time counts up.
        player.running();
        long played = service.getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(played + 2000, service.getCurrentPosition());

        // The player reports the song complete; no score was taken, so the engine moves on.
        player.complete();
        for (int i = 0; i < 500 && player.sources.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(List.of("101.ts", "103.ts"), player.sources);
        assertEquals(103, service.getPlayingSong().getSongId());
        assertEquals(List.of(103), ids(service.getOrderedSongs()));
        assertEquals(101, SingedSongManager.getInstance(AppContext.getContext()).getSongs().get(0).getSongId());
        assertFalse(service.isPausedByVipPermission());
    }

    /** The car's F12 key on any screen of the frame moves on to the next song. */
    @Test
    public void theF12KeyPlaysTheNextSong() throws Exception {
        TestPlayer player = TestPlayer.bind();
        for (int id : new int[]{101, 103}) {
            File video = new File(DirConstants.VIDEOS, id + ".ts");
            video.getParentFile().mkdirs();
            Files.write(video.toPath(), new byte[]{0x47});
        }
        service.pickSong(song(101, "Yue Guang"), false, (picked, tip) -> { });
        service.pickSong(song(103, "Chun Tian"), false, (picked, tip) -> { });
        shadowOf(Looper.getMainLooper()).idle();
        CommonActivity screen = Robolectric.buildActivity(CommonActivity.class).setup().get();

        screen.onKeyDown(KeyEvent.KEYCODE_F12, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F12));
        for (int i = 0; i < 500 && player.sources.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(List.of("101.ts", "103.ts"), player.sources);
        assertEquals(103, service.getPlayingSong().getSongId());
    }
}
