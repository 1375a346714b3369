package com.pelmezo.carplay.pay;

import static com.pelmezo.carplay.mine.UserCentreEnv.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.pelmezo.carplay.mine.R;
import com.pelmezo.carplay.mine.UserCentreEnv;
import com.pelmezo.ktv.AppConfig;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.BroadcastHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/**
 * The member centre: the user's VIP status from the user info, the entries to
 * buy, redeem and the records; a BUY_SUCCESS brings the new VIP status.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterTest {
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
    public void showsTheVipStatusAndRefreshesOnBuySuccess() {
        MemberCenterFragmentActivity activity = UserCentreEnv.open(MemberCenterFragmentActivity.class);
        MemberCenterFragment page = UserCentreEnv.page(activity);
        await(() -> "Driver".contentEquals(page.nickNameText.getText()));
        String notVip = page.vipEndTimeText.getText().toString();

        // Billing's part, as a payment on the phone would leave it.
        env.backend.vipEnds.put(UserCentreEnv.USER, LocalDate.now().plusDays(30));
        BroadcastHelper.send(AppContext.getContext(), "com.pelmezo.carplay.broadcast.BUY_SUCCESS", new Bundle());
        await(() -> !notVip.contentEquals(page.vipEndTimeText.getText()));
        assertTrue(AppConfig.isVip());

        page.getView().findViewById(R.id.tv_open_vip).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipBuyFragmentActivity.class.getName(), next.getComponent().getClassName());
    }
}
