package com.pelmezo.carplay.pay;

import static com.pelmezo.carplay.mine.UserCentreEnv.await;
import static com.pelmezo.carplay.mine.UserCentreEnv.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;

import com.pelmezo.carplay.mine.UserCentreEnv;
import com.pelmezo.ktv.AppConfig;
import com.pelmezo.ktv.CommonDialog;
import com.pelmezo.ktv.UserInfoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Buying VIP: the packages, the payment QR of the chosen one; billing answers
 * unpaid, and only a payment the test makes turns the user VIP (BUY_SUCCESS type 0).
 */
@RunWith(RobolectricTestRunner.class)
public class VipBuyTest {
    UserCentreEnv env;

    @Before
    public void setUp() throws Exception {
        env = new UserCentreEnv();
        AppConfig.getConfig().enableVip = true;
        env.logIn();
    }

    @After
    public void tearDown() {
        env.stop();
    }

    VipBuyFragment openWithQr() {
        VipBuyFragment page = UserCentreEnv.page(UserCentreEnv.open(VipBuyFragmentActivity.class));
        await(() -> page.PackageAdapter.getData().size() == 3 && env.backend.orders.size() == 1
                && page.qrCodeView.qrCodeImage.getDrawable() instanceof BitmapDrawable);
        return page;
    }

    @Test
    public void thePaidOrderMakesTheUserVip() {
        VipBuyFragment page = openWithQr();
        // The second package is chosen by default and its order is the one made.
        assertTrue(page.PackageAdapter.getData().get(1).isCheck());
        assertEquals("2", env.backend.orders.values().iterator().next().get("pkg_id").getAsString());

        assertTrue(env.backend.pay(env.backend.orders.keySet().iterator().next()));

        await(() -> UserInfoManager.getInstance().getSettings().isEnabled()
                && ShadowDialog.getLatestDialog() instanceof CommonDialog);
        CommonDialog done = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals("开通成功", done.titleView.getText().toString());
    }

    @Test
    public void anUnpaidOrderLeavesTheUserWithoutVip() {
        openWithQr();
        idle(2 * 3000 + 500);
        assertFalse(UserInfoManager.getInstance().getSettings().isEnabled());
        assertEquals(1, env.backend.orders.size());
    }
}
