package com.pelmezo.carplay.scoreRecord;

import static com.pelmezo.carplay.mine.UserCentreEnv.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmezo.arouter.service.ISongOrderService;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.carplay.mine.UserCentreEnv;
import com.pelmezo.carplay.mv.MvFragmentActivity;
import com.pelmezo.carplay.score.R;
import com.pelmezo.carplay.setting.SettingFragment;
import com.pelmezo.carplay.setting.SettingFragmentActivity;
import com.pelmezo.data.api.entity.Song;
import com.pelmezo.data.local.constants.DirConstants;
import com.pelmezo.ktv.CommonDialog;
import com.pelmezo.ktv.ScoreGradeManager;
import com.pelmezo.ktv.ScoreGradeManagerTest;
import com.pelmezo.ktv.ScoreRecordAdapter;
import com.pelmezo.ktv.ScoreResultDialog;
import com.pelmezo.ktv.TestPlayer;
import com.pelmezo.ui.view.NetWorkView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * A logged-in user with no records sees that on the score records page; a song sung with scoring
 * on then reaches the page, whose row opens the record's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreRecordActivityTest {
    UserCentreEnv env;
    ISongOrderService service;

    @Before
    public void setUp() throws Exception {
        env = new UserCentreEnv();
        service = ServiceManager.getSongOrderService();
        TestPlayer.emptyQueue(service);
        // The score follows the app's player and screens (an earlier test may have set its own host).
        ServiceManager.getScoreService().registerPlayStateListener();
    }

    @After
    public void tearDown() {
        TestPlayer.emptyQueue(service);
        ScoreGradeManager.getInstance().stopScore2();
        env.stop();
    }

    @Test
    public void aSongSungInScoreModeIsListedWithItsScoreAndLevel() throws Exception {
        env.logIn();
        // Score mode is chosen in the settings; the car's microphone may be used.
        shadowOf(env.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SettingFragmentActivity settings = UserCentreEnv.open(SettingFragmentActivity.class);
        SettingFragment page = UserCentreEnv.page(settings);
        page.scoreModeTab.onTabClick(0);
        assertTrue(ServiceManager.getScoreService().isScoreMode());

        // Before any song is sung, the score records page says there are none.
        page.getView().findViewById(com.pelmezo.carplay.mine.R.id.tv_score_record).performClick();
        ActivityController<ScoreRecordActivity> empty = Robolectric.buildActivity(ScoreRecordActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup();
        ScoreRecordAdapter none = (ScoreRecordAdapter) ((RecyclerView) empty.get().findViewById(R.id.rv_score_record)).getAdapter();
        String noRecords = env.app.getString(R.string.score_no_score_record);
        await(() -> noRecords.equals(((NetWorkView) none.getEmptyLayout().getChildAt(0)).loadingView.titleView.getText().toString()));
        empty.pause().stop().destroy();

        // Yue Guang is sung in tune with its tone file, on the MV page, up to its end.
        TestPlayer player = TestPlayer.bind();
        File video = new File(DirConstants.VIDEOS, "101.ts");
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), new byte[]{0x47});
        ServiceManager.getScoreService().scoreFetch("101", env.backend.url() + "files/score/%s.txt");
        ScoreGradeManager scores = ScoreGradeManager.getInstance();
        long[] heard = new long[1];
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                System.arraycopy(ScoreGradeManagerTest.sing(scores.lyricToneList, 0, heard[0], size), 0, data, offset, size);
                heard[0] += size / 4;
                return size;
            }
        });
        Song song = new Song();
        song.setSongId(101);
        song.setTitle("Yue Guang");
        service.pickSong(song, false, (picked, tip) -> { });
        UserCentreEnv.idle(0);
        ActivityController<MvFragmentActivity> mv = Robolectric.buildActivity(MvFragmentActivity.class).setup();
        player.running();
        await(() -> heard[0] > 48000 * 7);
        player.complete();
        UserCentreEnv.idle(0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ScoreResultDialog);
        mv.pause().stop().destroy();

        // Settings -> Score records, a while after the first tap on it (quicker ones are dropped).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.getView().findViewById(com.pelmezo.carplay.mine.R.id.tv_score_record).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ScoreRecordActivity.class.getName(), next.getComponent().getClassName());
        ScoreRecordActivity records = Robolectric.buildActivity(ScoreRecordActivity.class, next).setup().get();
        RecyclerView list = records.findViewById(R.id.rv_score_record);
        // The list's loading view stands until the records come.
        await(() -> list.getAdapter() != null && ((ScoreRecordAdapter) list.getAdapter()).getData().size() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("Yue Guang", ((TextView) list.getChildAt(0).findViewById(R.id.tv_song_name)).getText().toString());
        String score = ((TextView) list.getChildAt(0).findViewById(R.id.tv_score)).getText().toString();
        assertTrue(score, Double.parseDouble(score) > 90);
        assertEquals("S", ((TextView) list.getChildAt(0).findViewById(R.id.tv_level)).getText().toString());

        // the adapter library's own click handler needs a newer RecyclerView than the build
        // has, so the row's click listener is called as that handler calls it
        ScoreRecordAdapter adapter = (ScoreRecordAdapter) list.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, list.getChildAt(0), 0);
        String detail = ((CommonDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString();
        assertTrue(detail, detail.contains(score) && detail.contains(": S"));
    }
}
