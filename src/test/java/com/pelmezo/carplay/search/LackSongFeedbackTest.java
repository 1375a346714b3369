package com.pelmezo.carplay.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pelmezo.carplay.BrowseScreens;
import com.pelmezo.ktv.DeviceKeyProvider;
import com.pelmezo.ktv.EngineFactory;
import com.pelmezo.ktv.GuideTipPopup;
import com.pelmezo.ktv.UserInfoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A search without results offers to report the missing song: the login dialog first, then,
 * logged in, the report reaches the stand-in and the feedback tip shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h720dp-land-mdpi")
public class LackSongFeedbackTest {
    BrowseScreens screens;

    @Before
    public void setUp() throws Exception {
        screens = new BrowseScreens();
    }

    @After
    public void tearDown() {
        screens.stop();
    }

    @Test
    public void emptyResultReportsTheMissingSongOnceLoggedIn() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("extraSearchKey", "Moon River");
        EngineFactory.create().openSearchPage(home, bundle);
        Activity search = BrowseScreens.follow(home);
        View root = search.getWindow().getDecorView();
        String report = search.getString(com.pelmezo.carplay.song.R.string.feedback_commit);
        BrowseScreens.waitFor(() -> BrowseScreens.findText(root, report) != null);

        BrowseScreens.findText(root, report).performClick();
        BrowseScreens.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        assertTrue(screens.backend.feedbacks.isEmpty());
        login.dismiss();

        screens.backend.login(DeviceKeyProvider.getDeviceKey(), "u1001");
        UserInfoManager.getInstance().refreshSession();
        BrowseScreens.waitFor(() -> UserInfoManager.getInstance().getSession().isLoggedIn());
        BrowseScreens.findText(root, report).performClick();
        BrowseScreens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);

        assertEquals(1, screens.backend.feedbacks.size());
        assertTrue(screens.backend.feedbacks.get(0).toString().contains("Moon River"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof GuideTipPopup);
    }
}
