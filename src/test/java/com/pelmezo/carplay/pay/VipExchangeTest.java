package com.pelmezo.carplay.pay;

import static com.pelmezo.carplay.mine.UserCentreEnv.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.pelmezo.carplay.mine.UserCentreEnv;
import com.pelmezo.ktv.CommonDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Redeeming an exchange code: an issued code grants its VIP days once; a used
 * or unknown code shows the backend's message; an empty code is refused before any request.
 */
@RunWith(RobolectricTestRunner.class)
public class VipExchangeTest {
    UserCentreEnv env;
    VipExchangeFragment page;

    @Before
    public void setUp() throws Exception {
        env = new UserCentreEnv();
        env.logIn();
        page = UserCentreEnv.page(UserCentreEnv.open(VipExchangeFragmentActivity.class));
    }

    @After
    public void tearDown() {
        env.stop();
    }

    CommonDialog redeem(String code) {
        Dialog before = ShadowDialog.getLatestDialog();
        page.codeInput.setText(code);
        page.getView().findViewById(com.pelmezo.carplay.mine.R.id.btn_exchange).performClick();
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof CommonDialog);
        return (CommonDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void anIssuedCodeGrantsVipDaysOnce() {
        String code = env.backend.issueCoupon(7);

        assertEquals("兑换成功", redeem(code).titleView.getText().toString());
        assertTrue(env.backend.vipEnds.containsKey(UserCentreEnv.USER));

        CommonDialog again = redeem(code);
        assertEquals("兑换失败", again.titleView.getText().toString());
        assertEquals("invalid or used exchange code", again.messageView.getText().toString());
    }

    @Test
    public void anEmptyCodeIsRefusedWithoutARequest() {
        page.codeInput.setText("   ");
        page.getView().findViewById(com.pelmezo.carplay.mine.R.id.btn_exchange).performClick();
        UserCentreEnv.idle(0);
        assertEquals("请输入兑换码", UserCentreEnv.toast());
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
