package com.pelmezo.carplay.milestone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.pelmezo.carplay.mine.R;
import com.pelmezo.data.api.entity.EveryLevelEntity;
import com.pelmezo.data.api.entity.MileStoneEntity;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.MilestoneManager;
import com.pelmezo.ui.view.segmentedbar.SegmentedBarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The milestone overview's level bars: account level and member level from the milestone figures. */
@RunWith(RobolectricTestRunner.class)
public class LevelViewsTest {
    Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppContext.init(RuntimeEnvironment.getApplication());
    }

    static MileStoneEntity milestone(int accountLevel, int accountPoints, int vipLevel, int vipPoints) {
        MileStoneEntity.AccountBean account = new MileStoneEntity.AccountBean();
        account.setAccountLevel(accountLevel);
        account.setAccountPoints(accountPoints);
        account.setMaxLevel(4);
        account.setGrowUp(Arrays.asList(0, 100, 300, 600));
        MileStoneEntity.VipBean vip = new MileStoneEntity.VipBean();
        vip.setVipLevel(vipLevel);
        vip.setVipPoints(vipPoints);
        vip.setMaxLevel(3);
        vip.setGrowUpList(Arrays.asList(0, 500, 1000));
        MileStoneEntity entity = new MileStoneEntity();
        entity.setAccount(account);
        entity.setVip(vip);
        return entity;
    }

    @Test
    public void barsShowWhereThePointsStandBetweenLevels() {
        AccountLevelView accountView = new AccountLevelView(context, null);
        accountView.updateProgress(milestone(2, 200, 1, 250));
        SegmentedBarView accountBar = accountView.findViewById(R.id.bvAccountLevel);
        assertEquals(3, accountBar.segments.size());
        assertEquals(15f, accountBar.value, 0.001f);

        MemberLevelView memberView = new MemberLevelView(context, null);
        memberView.updateProgress(milestone(2, 200, 1, 250));
        SegmentedBarView memberBar = memberView.findViewById(R.id.bvMemberLevel);
        assertEquals("VIP1", ((TextView) memberView.findViewById(R.id.member_left_tip)).getText().toString());
        assertEquals("VIP2", ((TextView) memberView.findViewById(R.id.member_right_tip)).getText().toString());
        assertEquals("1&point", memberBar.segments.get(0).description);
        assertEquals(500f, memberBar.segments.get(1).maxValue, 0.001f);
        assertEquals(250f, memberBar.value, 0.001f);
        assertEquals(0.5f, memberBar.fraction(), 0.001f);
    }

    @Test
    public void topLevelIsFullAndAsksForNoMorePoints() {
        MileStoneEntity top = milestone(4, 900, 3, 1200);
        assertEquals(30f, MilestoneManager.getInstance().getAccountProgress(top), 0.001f);
        EveryLevelEntity info = MilestoneManager.getInstance().getLevelInfo(false, top);
        assertTrue(info.nextLevel.isFullLevel);
        assertEquals(context.getString(R.string.mine_milestone_level_full), info.desc);
        EveryLevelEntity.LevelProgress progress = MilestoneManager.getInstance().getLevelProgress(false, top);
        assertEquals(progress.maxValue, progress.value, 0.001f);
    }
}
