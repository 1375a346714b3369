package com.pelmezo.carplay.pay;

import static com.pelmezo.carplay.mine.UserCentreEnv.await;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.pelmezo.carplay.mine.UserCentreEnv;
import com.pelmezo.data.api.entity.BuyRecordEntity;
import com.google.gson.JsonObject;
import com.pelmezo.ktv.DeviceKeyProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The trading records: the purchases (vip/log) and the exchanges
 * (coupon/history) in two tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class TradingRecordTest {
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
    public void purchasesAndExchangesShowInTheirTabs() throws Exception {
        // A paid order for the one-year package, and a redeemed 7-day code.
        JsonObject order = new JsonObject();
        order.addProperty("unionid", UserCentreEnv.USER);
        order.addProperty("pkg_id", "3");
        env.backend.orders.put("OR1", order);
        env.backend.pay("OR1");
        String code = env.backend.issueCoupon(7);
        env.http("GET", "stb/carplay/coupon?mac_id=" + DeviceKeyProvider.getDeviceKey() + "&cdkey=" + code, null);

        TradingRecordFragment page = UserCentreEnv.page(UserCentreEnv.open(TradingRecordFragmentActivity.class));
        VipBuyRecordFragment buys = (VipBuyRecordFragment) page.fragments.get(0);
        VipExchangeRecordFragment exchanges = (VipExchangeRecordFragment) page.fragments.get(1);
        await(() -> buys.adapter.getData().size() == 1);
        // The exchanges load when their tab shows.
        page.viewPager.setCurrentItem(1);
        await(() -> exchanges.adapter != null && exchanges.adapter.getData().size() == 1);

        BuyRecordEntity bought = buys.adapter.getData().get(0);
        assertEquals("1 year", bought.getDescribe());
        assertEquals("168.00", bought.getPrice());
        assertEquals(code, exchanges.adapter.getData().get(0).getExchangeCode());
        assertEquals(View.GONE, buys.emptyView.getVisibility());
    }
}
