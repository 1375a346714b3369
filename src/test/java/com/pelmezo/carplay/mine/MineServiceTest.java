package com.pelmezo.carplay.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelmezo.arouter.service.IMineService;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.ktv.GuideTipPopup;
import com.pelmezo.ktv.Popup;
import com.pelmezo.ktv.PopupManager;
import com.pelmezo.ktv.StorePopup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The user centre's popups: the store popup shows the store of the user info,
 * the lack-song tip its feedback text.
 */
@RunWith(RobolectricTestRunner.class)
public class MineServiceTest {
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
    public void storeAndLackSongPopupsShow() {
        View anchor = UserCentreEnv.open(CommonActivity.class).getWindow().getDecorView();
        IMineService mine = ServiceManager.getMineService();

        mine.showStorePop(anchor);
        Popup store = last();
        assertTrue(store instanceof StorePopup && store.isShowing());
        assertTrue(UserCentreEnv.texts(store.getContentView()).contains("Demo store"));

        mine.showLackSongFeedback(anchor);
        Popup tip = last();
        assertTrue(tip instanceof GuideTipPopup && tip.isShowing());
        assertTrue(UserCentreEnv.texts(tip.getContentView()).contains(env.app.getString(R.string.feedback_title_lack_song)));
        assertEquals(2, PopupManager.getInstance().getCount());
    }

    static Popup last() {
        return PopupManager.getInstance().popups.get(PopupManager.getInstance().popups.size() - 1);
    }
}
