package com.pelmezo.carplay.pass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.carplay.score.view.ScoreBusinessView;
import com.pelmezo.data.db.CarPlayDatabase;
import com.pelmezo.data.local.constants.DirConstants;
import com.pelmezo.data.local.constants.PassMode;
import com.pelmezo.ktv.CommonDialog;
import com.pelmezo.ktv.ApiConfig;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.ClickGuard;
import com.pelmezo.ktv.PassListAdapter;
import com.pelmezo.ktv.PassPickManager;
import com.pelmezo.ktv.PassScoreResultDialog;
import com.pelmezo.ktv.AppRouter;
import com.pelmezo.ktv.ScoreGradeManager;
import com.pelmezo.ktv.ServiceLocator;
import com.pelmezo.ktv.ScoreGradeManagerTest;
import com.pelmezo.ktv.TestPlayer;
import com.pelmezo.ktv.ToastUtil;
import com.pelmezo.stubs.backend.BackendServer;
import com.pelmezo.carplay.mv.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Challenge mode's screens against the backend stand-in: the levels and the leaderboard. */
@RunWith(RobolectricTestRunner.class)
public class PassScreensTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppRouter.init(RuntimeEnvironment.getApplication());
        CarPlayDatabase.INSTANCE = null;
        backend = BackendServer.start();
        System.setProperty(ApiConfig.SERVER_PROPERTY, backend.url());
        TestPlayer.emptyQueue(ServiceManager.getSongOrderService());
        // The score follows the app's player and screens (an earlier test may have set its own host).
        ServiceManager.getScoreService().registerPlayStateListener();
        ServiceManager.getSongOrderService().cancelDownloadPassTask();
        // No toast of an earlier test's app is still up.
        ToastUtil.currentToast = null;
        // No tap of an earlier test counts as a quick repeat (each test's clock starts over).
        ClickGuard.lastId = -1;
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiConfig.SERVER_PROPERTY);
        backend.stop();
        // Challenge mode is left, as its list screen does when it closes.
        ServiceManager.getSongOrderService().stopCurrentPlay();
        ServiceManager.getSongOrderService().enablePassMode(PassMode.PASS_EXIT);
        ScoreGradeManager.getInstance().stopScore2();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theLeaderboardShowsARowPerScore() throws Exception {
        Activity activity = Robolectric.buildActivity(PassRankListFragmentActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.pass_rank_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        // The two ranked rows and the user's own row.
        assertEquals(3, list.getAdapter().getItemCount());
        // No one has sung a level: the box's own row is not on the board.
        PassRankListFragment page = (PassRankListFragment) ((PassRankListFragmentActivity) activity)
                .getSupportFragmentManager().findFragmentById(R.id.lay_content_container);
        assertEquals("未上榜 ", page.userView.levelText.getText().toString());
    }

    private Activity levels;

    private RecyclerView openLevels() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(PassListFragmentActivity.class).setup().get();
        levels = activity;
        RecyclerView list = activity.findViewById(R.id.Pass_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        list.measure(1920, 720);
        list.layout(0, 0, 1920, 720);
        return list;
    }

    /** The level's row is tapped: the adapter library hands the tap to the list's listener. */
    private static void tapLevel(RecyclerView list, int position) {
        PassListAdapter adapter = (PassListAdapter) list.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, list.findViewHolderForAdapterPosition(position).itemView, position);
    }

    @Test
    public void pickingTheCurrentLevelQueuesItsSongForChallengeMode() throws Exception {
        RecyclerView list = openLevels();
        assertEquals(3, PassPickManager.getInstance().getLevelCount());

        tapLevel(list, 0);
        waitFor(() -> ServiceManager.getSongOrderService().getPassSongCount() == 2);

        // The level's song first, the next level's behind it, whichever was prepared first.
        assertEquals(101, ServiceManager.getSongOrderService().getPassPlayingSong().getSongId());
        assertEquals(103, ServiceLocator.getInstance().getPassManager().getCurrentList().get(1).getSongId());
        assertTrue(ServiceManager.getSongOrderService().isInPass());

        // The level is sung on the challenge MV screen, whose video view the pass service hands out.
        Intent mv = shadowOf(levels).getNextStartedActivity();
        assertEquals(PassMvFragmentActivity.class.getName(), mv.getComponent().getClassName());
        Robolectric.buildActivity(PassMvFragmentActivity.class, mv).setup();
        assertTrue(ServiceManager.getPassService().getVideoView() instanceof PassVideoView);
        assertTrue(ServiceManager.getSongOrderService().isInPassing());
    }

    @Test
    public void aLevelPickedAfterTheLastOneWasSungCountsAsThatLevel() throws Exception {
        RecyclerView list = openLevels();
        // The last level was the one sung before.
        PassPickManager.getInstance().currentIndex = 2;
        tapLevel(list, 0);
        waitFor(() -> ServiceManager.getSongOrderService().getPassPlayingSong() != null);

        assertEquals(101, ServiceManager.getSongOrderService().getPassPlayingSong().getSongId());
        assertEquals(0, ServiceManager.getSongOrderService().getCurrentPassPoint());
    }

    @Test
    public void aLevelWithNoTriesLeftIsNotSung() throws Exception {
        backend.passTriesLeft.put(1, 0);
        RecyclerView list = openLevels();
        tapLevel(list, 0);
        shadowOf(Looper.getMainLooper()).idle();

        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.pelmezo.ui.R.id.toast_title);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pass_point_time_over), toast.getText().toString());
        assertNull(ServiceManager.getSongOrderService().getPassPlayingSong());
    }

    /**
     * A level is picked and sung on the challenge MV screen up to the song's end, the player behind
     * the app's player service, the mic in tune with the song's tone file or silent.
     */
    private TestPlayer singLevel(int position, boolean inTune) throws Exception {
        TestPlayer player = TestPlayer.bind();
        for (int id : new int[]{101, 103, 301}) {
            File video = new File(DirConstants.VIDEOS, id + ".ts");
            video.getParentFile().mkdirs();
            Files.write(video.toPath(), new byte[]{0x47});
        }
        ServiceManager.getScoreService().scoreFetch("101", backend.url() + "files/score/%s.txt");
        ScoreGradeManager scores = ScoreGradeManager.getInstance();
        long[] heard = new long[1];
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                byte[] pcm = inTune ? ScoreGradeManagerTest.sing(scores.lyricToneList, 0, heard[0], size) : new byte[size];
                System.arraycopy(pcm, 0, data, offset, size);
                heard[0] += size / 4;
                return size;
            }
        });
        tapLevel(openLevels(), position);
        waitFor(() -> !player.sources.isEmpty());
        Robolectric.buildActivity(PassMvFragmentActivity.class, shadowOf(levels).getNextStartedActivity()).setup();
        player.running();
        if (position == 0) {
            // Level 1's song has a tone file: the scorer hears the singer through the song.
            waitFor(() -> heard[0] > 48000 * 7);
        }
        return player;
    }

    @Test
    public void aLevelSungBelowItsTargetScoreFailsAndCanBeSungAgain() throws Exception {
        TestPlayer player = singLevel(0, false);
        player.complete();
        shadowOf(Looper.getMainLooper()).idle();

        CommonDialog failed = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(com.pelmezo.carplay.score.R.string.score_pass_fail_tip),
                failed.messageView.getText().toString());
        failed.leftButton.performClick();
        waitFor(() -> player.sources.size() == 2);
        assertEquals(List.of("101.ts", "101.ts"), player.sources);
    }

    @Test
    public void aLevelSungInTuneIsPassedAndTheNextLevelFollows() throws Exception {
        TestPlayer player = singLevel(0, true);
        // While the level is sung, the score panel is over the video.
        PassVideoView video = (PassVideoView) ServiceManager.getPassService().getVideoView();
        assertTrue(video.scoreContainer.getChildAt(0) instanceof ScoreBusinessView);
        player.complete();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowDialog.getLatestDialog() instanceof PassScoreResultDialog);
        // The score is reported to the backend, whose answer marks the level passed in the list.
        waitFor(() -> PassPickManager.getInstance().getLevelList().get(0).getIsPass() == 1);
        assertEquals(1, PassPickManager.getInstance().getLevelList().get(0).getIsPass());

        ((CommonDialog) ShadowDialog.getLatestDialog()).rightButton.performClick();
        waitFor(() -> player.sources.size() == 2);
        assertEquals(List.of("101.ts", "103.ts"), player.sources);
    }

    @Test
    public void passingTheLastLevelEndsTheChallenge() throws Exception {
        // No one has logged in: the levels are the box's own.
        backend.passReached.put("", 3);
        // Its song has no tone file: it is not scored, and so passed.
        TestPlayer player = singLevel(2, false);
        player.complete();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.sources.contains("301.ts"));

        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pass_all_finish),
                ((CommonDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString());
    }

    @Test
    public void stayingOnALevelFromTheLeaveDialogKeepsItsSongsPlaying() throws Exception {
        singLevel(0, false);
        PassVideoView video = (PassVideoView) ServiceManager.getPassService().getVideoView();
        video.findViewById(R.id.iv_left_dismiss).performClick();

        ((CommonDialog) ShadowDialog.getLatestDialog()).rightButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ServiceManager.getSongOrderService().getPassSongCount());
        assertEquals(101, ServiceManager.getSongOrderService().getPassPlayingSong().getSongId());
        assertTrue(ServiceManager.getSongOrderService().isPlaying());
    }

    @Test
    public void leavingALevelWhileItIsSungIsReportedAndUsesUpATry() throws Exception {
        singLevel(0, false);
        PassVideoView video = (PassVideoView) ServiceManager.getPassService().getVideoView();
        video.findViewById(R.id.iv_left_dismiss).performClick();

        CommonDialog leave = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pass_back_tip), leave.messageView.getText().toString());
        leave.leftButton.performClick();
        waitFor(() -> backend.passTriesLeft.containsKey(1));
        assertEquals(2, (int) backend.passTriesLeft.get(1));
    }
}
