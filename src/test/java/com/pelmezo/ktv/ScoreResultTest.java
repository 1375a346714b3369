package com.pelmezo.ktv;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pelmezo.arouter.service.ServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The result after a scored song: its score and level, then the next song; a failed pass level offers a retry. */
@RunWith(RobolectricTestRunner.class)
public class ScoreResultTest {

    ScoreGradeManager manager;
    boolean[] ran = new boolean[1];

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        PreferenceStore.getConfig().putInt2("key_score_mode", 0);
        AppRouter.init(RuntimeEnvironment.getApplication());
        // created (and hooked to the player) before the test's host is set
        ServiceManager.getScoreService();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderedSong song = new OrderedSong();
        song.setSongId(101);
        song.setSongTitle("Yue Guang");
        manager = ScoreGradeManager.getInstance();
        manager.setHost(new ScoreHost() {
            @Override
            public Context getContext() {
                return activity;
            }

            @Override
            public View getRootView() {
                return activity.getWindow().getDecorView();
            }

            @Override
            public OrderedSong getPlayingSong() {
                return song;
            }
        });
        manager.currentSong = song;
        manager.isScoring = true;
        manager.scoreImpl = null;
    }

    void clickAndWait(int which) throws InterruptedException {
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        (which == DialogInterface.BUTTON_POSITIVE ? dialog.rightButton : dialog.leftButton).performClick();
        for (int i = 0; i < 200 && !ran[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void scoredSongShowsItsScoreAndLevelAndGoesOnToTheNextSong() throws Exception {
        manager.totalScore = 85;
        ServiceManager.getScoreService().showScoreResultPop(() -> ran[0] = true);
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ScoreResultDialog);
        String text = dialog.messageView.getText().toString();
        assertTrue(text, text.contains("85.0") && text.contains(": A"));
        assertFalse(ran[0]);
        clickAndWait(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ran[0]);
    }

    @Test
    public void belowThePassMarkThePassLevelOffersARetry() throws Exception {
        manager.totalScore = 59.9;
        ServiceManager.getScoreService().showPassScoreResultPop(() -> { }, () -> ran[0] = true);
        assertFalse(ShadowDialog.getLatestDialog() instanceof PassScoreResultDialog);
        clickAndWait(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(ran[0]);
    }
}
