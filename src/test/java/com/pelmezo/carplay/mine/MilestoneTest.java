package com.pelmezo.carplay.mine;

import static com.pelmezo.carplay.mine.UserCentreEnv.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelmezo.carplay.milestone.BadgeFragment;
import com.pelmezo.carplay.milestone.BadgeFragmentActivity;
import com.pelmezo.carplay.milestone.MilestoneFragment;
import com.pelmezo.carplay.milestone.MilestoneFragmentActivity;
import com.pelmezo.data.api.entity.MileStoneEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Milestones: the overview with the user's levels and badges; on the badge page
 * a got badge can be worn, one not got only tells so.
 */
@RunWith(RobolectricTestRunner.class)
public class MilestoneTest {
    UserCentreEnv env;

    @Before
    public void setUp() throws Exception {
        env = new UserCentreEnv();
        env.logIn();
    }

    @After
    public void tearDown() {
        env.stop();
    }

    @Test
    public void theOverviewShowsLevelsAndBadges() {
        MilestoneFragment page = UserCentreEnv.page(UserCentreEnv.open(MilestoneFragmentActivity.class));
        await(() -> page.badgeItemView.adapter.getData().size() == 3);
        // Got badges first.
        assertEquals(3, page.badgeItemView.adapter.getData().get(2).getId());
        assertTrue(page.userInfoView.getTvSingTime().getText().toString().contains("12"));
    }

    @Test
    public void aGotBadgeIsWornAndOneNotGotIsRefused() {
        BadgeFragment page = UserCentreEnv.page(UserCentreEnv.open(BadgeFragmentActivity.class));
        await(() -> page.adapter.getData().size() == 3);
        List<MileStoneEntity.BadgesBean.BadgesBeanItem> badges = page.adapter.getData();

        tap(page, 2);
        assertEquals(page.getString(R.string.mine_milestone_badges_un_get), UserCentreEnv.toast());

        tap(page, 1);
        await(() -> badges.get(1).isWearing());
        assertFalse(badges.get(0).isWearing());
        assertEquals(page.getString(R.string.mine_milestone_badge_wear_success), UserCentreEnv.toast());
    }

    /** A tap on the badge at this position of the grid. */
    static void tap(BadgeFragment page, int position) {
        page.adapter.getOnItemClickListener().onItemClick(page.adapter, page.badgeList, position);
        UserCentreEnv.idle(0);
    }
}
