package com.pelmezo.carplay.pass;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.Robolectric;

import com.pelmezo.data.api.entity.PassRankInfoEntity;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.PassRankAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** Leaderboard rows: each a PassRankItemView; the user's own row shows when unranked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PassRankItemViewTest {

    @Test
    public void leaderboardRowsAndUnrankedUserRow() {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.init(app.getApplication());
        PassRankInfoEntity.UscoresBean top = new PassRankInfoEntity.UscoresBean();
        top.setNickname("Ann");
        top.setScore(95.5);
        PassRankAdapter adapter = new PassRankAdapter();
        adapter.f(Collections.singletonList(top));
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        app.setContentView(list);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);

        PassRankItemView row = (PassRankItemView) list.getChildAt(0);
        assertEquals("01", row.levelText.getText().toString());
        assertEquals("Ann", row.nameText.getText().toString());
        assertEquals("95.5", row.valueText.getText().toString());

        PassRankInfoEntity.CuScoreBean me = new PassRankInfoEntity.CuScoreBean();
        me.rank = -1;
        PassRankItemView userRow = new PassRankItemView(app);
        userRow.bindData(me);
        assertEquals("未上榜 ", userRow.levelText.getText().toString());
    }
}
