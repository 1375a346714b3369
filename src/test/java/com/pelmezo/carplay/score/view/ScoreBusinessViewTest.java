package com.pelmezo.carplay.score.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelmezo.carplay.score.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmezo.data.api.entity.PassInfoEntity;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.PassPickManager;
import com.pelmezo.ktv.AppRouter;
import com.pelmezo.ktv.ScorePlayer;
import com.pelmezo.ktv.ScorePresenter;
import com.pelmezo.ktv.ToneParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** The pass level's score panel shows its songs and the running score with its level over the pitch track. */
@RunWith(RobolectricTestRunner.class)
public class ScoreBusinessViewTest {

    @Test
    public void thePanelShowsTheRunningScoreAndItsLevel() {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppRouter.init(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PassPickManager.getInstance().replaceLevelList(new Gson().fromJson("["
                + "{\"level\":1,\"songinfo\":{\"songid\":101,\"music_name\":\"Yue Guang\",\"singer\":\"Lin Yu\",\"acc\":\"1\",\"org\":\"0\"}},"
                + "{\"level\":2,\"songinfo\":{\"songid\":201,\"music_name\":\"Gao Su Gong Lu\",\"singer\":\"Zhou Hang\",\"acc\":\"1\",\"org\":\"0\"}}]",
                new TypeToken<List<PassInfoEntity.LevelListBean>>() { }.getType()));
        PassPickManager.getInstance().currentIndex = 0;
        ScoreBusinessView panel = new ScoreBusinessView(activity);
        panel.setPresenter(new ScorePresenter(new ScorePlayer(), 20));
        activity.setContentView(panel);
        String tips = ((TextView) panel.findViewById(R.id.tv_song_name)).getText().toString();
        assertTrue(tips, tips.contains("Yue Guang") && tips.contains("Gao Su Gong Lu"));
        panel.startScore(ToneParser.parse("0 1000 60 0 1\n1000 2000 64 0 0\n2000 3000 67 1 1\n"));
        assertTrue(panel.getScoreView().isDrawing);

        panel.showScoreGrade(72.5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.score_value, 72.5), ((TextView) panel.findViewById(R.id.tv_score)).getText().toString());
        assertEquals(activity.getString(R.string.score_level_name, "B"), ((TextView) panel.findViewById(R.id.tv_level)).getText().toString());
        PassPickManager.getInstance().replaceLevelList(Collections.emptyList());
    }
}
