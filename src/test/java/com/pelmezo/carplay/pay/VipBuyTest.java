package com.pelmezo.carplay.pay;

import static com.pelmezo.carplay.mine.UserCentreEnv.await;
import static com.pelmezo.carplay.mine.UserCentreEnv.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;

import com.pelmezo.arouter.service.ISongOrderService;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.carplay.mine.UserCentreEnv;
import com.pelmezo.data.api.entity.Song;
import com.pelmezo.ktv.CommonDialog;
import com.pelmezo.ktv.TestPlayer;
import com.pelmezo.ktv.UserInfoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Buying VIP: the packages, the payment QR of the chosen one; billing answers
 * unpaid, and only a payment the test makes turns the user VIP (BUY_SUCCESS type 0). A VIP song is
 * ordered only while the user's VIP runs.
 */
@RunWith(RobolectricTestRunner.class)
public class VipBuyTest {
    UserCentreEnv env;

    @Before
    public void setUp() throws Exception {
        env = new UserCentreEnv();
        env.logIn();
    }

    @After
    public void tearDown() {
        TestPlayer.emptyQueue(ServiceManager.getSongOrderService());
        env.stop();
    }

    VipBuyFragment openWithQr() {
        VipBuyFragment page = UserCentreEnv.page(UserCentreEnv.open(VipBuyFragmentActivity.class));
        await(() -> page.PackageAdapter.getData().size() == 3 && env.backend.orders.size() == 1
                && page.qrCodeView.qrCodeImage.getDrawable() instanceof BitmapDrawable);
        return page;
    }

    @Test
    public void aVipSongIsOrderedOnlyWhileThePaidVipRuns() {
        ISongOrderService service = ServiceManager.getSongOrderService();
        Song vipSong = new Song();
        vipSong.setSongId(102);
        vipSong.setTitle("Hai Feng");
        vipSong.setVipSong(true);
        List<Boolean> picked = new ArrayList<>();
        service.pickSong(vipSong, false, (ok, tip) -> picked.add(ok));

        VipBuyFragment page = openWithQr();
        // The second package is chosen by default and its order is the one made.
        assertTrue(page.PackageAdapter.getData().get(1).isCheck());
        assertEquals("2", env.backend.orders.values().iterator().next().get("pkg_id").getAsString());

        assertTrue(env.backend.pay(env.backend.orders.keySet().iterator().next()));

        await(() -> UserInfoManager.getInstance().getSettings().isEnabled()
                && ShadowDialog.getLatestDialog() instanceof CommonDialog);
        CommonDialog done = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals("开通成功", done.titleView.getText().toString());
        service.pickSong(vipSong, false, (ok, tip) -> picked.add(ok));

        // The VIP's last day has passed; the buy page, opened to renew, loads the user info again.
        env.backend.vipEnds.put(UserCentreEnv.USER, LocalDate.now().minusDays(1));
        UserCentreEnv.open(VipBuyFragmentActivity.class);
        await(() -> !UserInfoManager.getInstance().getSettings().isEnabled());
        service.pickSong(vipSong, false, (ok, tip) -> picked.add(ok));
        assertEquals(List.of(false, true, false), picked);
    }

    @Test
    public void anUnpaidOrderLeavesTheUserWithoutVip() {
        openWithQr();
        idle(2 * 3000 + 500);
        assertFalse(UserInfoManager.getInstance().getSettings().isEnabled());
        assertEquals(1, env.backend.orders.size());
    }
}
