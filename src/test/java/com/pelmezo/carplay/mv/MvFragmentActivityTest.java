package com.pelmezo.carplay.mv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.TrafficStats;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.pelmezo.arouter.service.ISongOrderService;
import com.pelmezo.arouter.service.IVideoService;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.lyric.LyricView;
import com.pelmezo.carplay.video.VideoView;
import com.pelmezo.data.api.entity.Song;
import com.pelmezo.data.db.CarPlayDatabase;
import com.pelmezo.data.local.constants.DirConstants;
import com.pelmezo.ktv.ApiConfig;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.FragmentNavigator;
import com.pelmezo.ktv.KtvPlayerManager;
import com.pelmezo.ktv.PlayModeManager;
import com.pelmezo.ktv.PlaybackManager;
import com.pelmezo.ktv.PlayerSurfaceManager;
import com.pelmezo.ktv.AppRouter;
import com.pelmezo.ktv.TestPlayer;
import com.pelmezo.ktv.TvDisplayManager;
import com.pelmezo.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowTrafficStats;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Sing: the full-screen MV page plays the queue's song and its controls drive the player. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class MvFragmentActivityTest {
    private BackendServer backend;
    private TestPlayer player;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        System.setProperty(ApiConfig.SERVER_PROPERTY, backend.url());
        AppContext.init(RuntimeEnvironment.getApplication());
        // The box's id, which event tracking reads.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "test-box");
        AppRouter.init(RuntimeEnvironment.getApplication());
        CarPlayDatabase.INSTANCE = null;
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiConfig.SERVER_PROPERTY);
        backend.stop();
    }

    private static Song song(int id, String title) {
        Song song = new Song();
        song.setSongId(id);
        song.setTitle(title);
        return song;
    }

    private ActivityController<MvFragmentActivity> openMvPageWithTheQueuePlaying() throws Exception {
        ISongOrderService service = ServiceManager.getSongOrderService();
        TestPlayer.emptyQueue(service);
        player = TestPlayer.bind();
        for (int id : new int[]{101, 103}) {
            File video = new File(DirConstants.VIDEOS, id + ".ts");
            video.getParentFile().mkdirs();
            Files.write(video.toPath(), new byte[]{0x47});
        }
        Song first = song(101, "Yue Guang");
        first.setIsSupportLyric("1");
        service.pickSong(first, false, (picked, tip) -> { });
        service.pickSong(song(103, "Chun Tian"), false, (picked, tip) -> { });
        shadowOf(Looper.getMainLooper()).idle();

        ActivityController<MvFragmentActivity> page = Robolectric.buildActivity(MvFragmentActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void theMvPagePlaysTheQueueAndItsButtonsDriveThePlayer() throws Exception {
        ISongOrderService service = ServiceManager.getSongOrderService();
        MvFragmentActivity activity = openMvPageWithTheQueuePlaying().get();
        VideoView videoView = activity.findViewById(R.id.video_view);
        assertNotNull(videoView);
        assertEquals(videoView, PlayModeManager.getInstance().getVideoView());
        assertTrue(player.sources.contains("101.ts"));

        // A tap shows or hides the controls (full screen).
        View controls = videoView.findViewById(R.id.lay_play_controller);
        int shown = controls.getVisibility();
        videoView.onSingleClick();
        assertEquals(shown == View.VISIBLE ? View.GONE : View.VISIBLE, controls.getVisibility());

        // Next: the queue's next song is played.
        videoView.findViewById(R.id.btn_next).performClick();
        for (int i = 0; i < 300 && !player.sources.contains("103.ts"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(player.sources.toString(), player.sources.contains("103.ts"));
        assertEquals(103, service.getPlayingSong().getSongId());

        // Play/pause pauses the player, and a second tap resumes it.
        player.calls.clear();
        View play = videoView.findViewById(R.id.btn_play);
        play.performClick();
        waitFor(service::isPaused);
        assertTrue(service.isPaused());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        play.performClick();
        waitFor(() -> !service.isPaused());
        assertEquals(List.of("pause", "resume"), player.calls);
        assertFalse(service.isPaused());

        // 投屏 casts the picture to the TV display, 取消投屏 takes it back (no cast of an earlier test).
        PlaybackManager.instance = null;
        TvDisplayManager.instance = null;
        ShadowDisplayManager.addDisplay("w1280dp-h720dp", "HDMI-1");
        videoView.findViewById(R.id.ll_touping).performClick();
        assertTrue(PlaybackManager.getInstance().isProjecting());
        videoView.findViewById(R.id.ll_cancel_touping).performClick();
        assertFalse(PlaybackManager.getInstance().isProjecting());
    }

    @Test
    public void theMvPageKeepsTheScreenOnAfterAPauseAndResume() throws Exception {
        ActivityController<MvFragmentActivity> page = openMvPageWithTheQueuePlaying();
        page.pause().resume();
        assertTrue("the screen is kept on",
                (page.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    /** A song that streams (its file is not here) has its network watched once a second, however often its state changes. */
    @Test
    public void aStreamedSongsNetworkIsWatchedOnceASecond() throws Exception {
        VideoView videoView = openMvPageWithTheQueuePlaying().get().findViewById(R.id.video_view);
        new File(DirConstants.VIDEOS, "101.ts").delete();
        ShadowTrafficStats.setTotalRxBytes(0);
        List<Integer> speeds = new ArrayList<>();
        KtvPlayerManager.getInstance().setCallback(speeds::add);
        try {
            videoView.onStateChanged(1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            videoView.onStateChanged(0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
            assertEquals(List.of(0, 0), speeds);
        } finally {
            KtvPlayerManager.getInstance().release();
            ShadowTrafficStats.setTotalRxBytes(TrafficStats.UNSUPPORTED);
        }
    }

    /** The player's state changes on the app's worker thread. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lyricModeShowsTheSongsLyricLineByLine() throws Exception {
        MvFragmentActivity activity = openMvPageWithTheQueuePlaying().get();
        VideoView videoView = activity.findViewById(R.id.video_view);

        player.position = 6000;
        videoView.findViewById(R.id.ll_play_mode).performClick();
        LyricView lyricView = videoView.getLyricContainer().getLyricView();
        for (int i = 0; i < 500 && lyricView.currentIndex != 1; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, lyricView.getVisibility());
        assertEquals(1, lyricView.currentIndex);
        assertEquals("The moon is bright over the road", lyricView.lyricEntities.get(1).getContent());

        View page = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        canvas.drawColor(Color.BLACK);
        page.draw(canvas);
        new File("target/screenshots").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screenshots/mv_lyric_mode.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void smallWindowAsksForFullScreenAndTakesThePictureBackAfterIt() throws Exception {
        ActivityController<MvFragmentActivity> mvPage = openMvPageWithTheQueuePlaying();
        // The home page's small MV window (channel 600103).
        CommonActivity home = Robolectric.buildActivity(CommonActivity.class).setup().get();
        MvBydFragment small = new MvBydFragment();
        FragmentNavigator.getInstance().replace(home, R.id.lay_content_container, small);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> asked = new ArrayList<>();
        ServiceManager.getVideoService().setVideoViewClickListener(new IVideoService.VideoViewClickListener() {
            @Override
            public void onVideoViewClick() {
                asked.add("small window");
            }

            @Override
            public boolean onVideoViewLongClick() {
                asked.add("full screen");
                return true;
            }
        });

        // A tap on the small window asks for full screen.
        small.videoView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(List.of("full screen"), asked);

        // Leaving the full-screen page sends MV_REFRESH: the small window takes the picture back.
        mvPage.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(small.videoView, PlayModeManager.getInstance().getVideoView());
        assertEquals(small.videoView.getSurfaceView(), PlayerSurfaceManager.getInstance().playerSession.surfaceView);
    }
}
