package com.pelmezo.carplay.mine;

import static com.pelmezo.carplay.mine.UserCentreEnv.await;
import static com.pelmezo.carplay.mine.UserCentreEnv.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.ktv.AppConfig;
import com.pelmezo.ktv.CommonDialog;
import com.pelmezo.ktv.DeviceKeyProvider;
import com.pelmezo.ktv.TipPopup;
import com.pelmezo.ktv.UserInfoManager;
import com.pelmezo.ktv.UserLoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Logging in and out: the popup shows the login QR; until the code is scanned
 * (the sign-in stand-in's part, done by the test) the user stays logged out; then the user info
 * loads, and logging out clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    UserCentreEnv env;

    @Before
    public void setUp() throws Exception {
        env = new UserCentreEnv();
    }

    @After
    public void tearDown() {
        env.stop();
    }

    @Test
    // Text is measured as drawn on the car's display, so a line that does not fit shows.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h720dp-land-mdpi")
    public void logInByTheQrCodeAndLogOut() {
        CommonActivity activity = UserCentreEnv.open(CommonActivity.class);
        UserInfoManager users = UserInfoManager.getInstance();
        UserLoginManager session = users.getSession();
        users.refreshSession();
        await(() -> users.getUserInfo().getLoginQrUrl() != null);

        session.showPopup(activity.getWindow().getDecorView());
        TipPopup popup = session.popupWindow;
        assertTrue(popup.isShowing());
        assertTrue(popup.qrImage.getDrawable() instanceof BitmapDrawable);

        // Not scanned yet: the user info comes without a user.
        users.refreshSession();
        idle(500);
        assertFalse(session.isLoggedIn());
        assertTrue(popup.isShowing());
        // Its hint shows whole, all its lines.
        TextView hint = (TextView) popup.root.getChildAt(2);
        assertTrue(hint.getLayout().getHeight() <= hint.getHeight());

        // The phone scans the code: the app, polling while the code shows, logs in, closes the
        // popup and tells the pages.
        env.backend.login(DeviceKeyProvider.getDeviceKey(), UserCentreEnv.USER);
        await(() -> session.isLoggedIn() && !popup.isShowing());
        assertTrue(shadowOf(env.app).getBroadcastIntents().stream()
                .anyMatch(sent -> "com.pelmezo.carplay.broadcast.LOGIN_SUCCESS".equals(sent.getAction())));
        assertEquals("Driver", users.getNickName2());
        assertTrue(AppConfig.isLoggedIn());

        session.showLogoutConfirm();
        await(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        ((CommonDialog) ShadowDialog.getLatestDialog()).rightButton.performClick();
        await(() -> !session.isLoggedIn());
        users.refreshSession();
        idle(500);
        assertFalse(session.isLoggedIn());
        assertFalse(AppConfig.isLoggedIn());
    }
}
