package com.pelmezo.carplay.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pelmezo.carplay.BrowseScreens;
import com.pelmezo.ktv.DeviceKeyProvider;
import com.pelmezo.ktv.EngineFactory;
import com.pelmezo.ktv.TrackRecord;
import com.pelmezo.ktv.UserInfoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Liking a song and collecting a song sheet, and undoing both; logged out, the login dialog instead. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h720dp-land-mdpi")
public class LikeCollectTest {
    BrowseScreens screens;

    @Before
    public void setUp() throws Exception {
        screens = new BrowseScreens();
    }

    @After
    public void tearDown() {
        screens.stop();
    }

    /** Whether the stand-in holds the name among the user's likes (tp 1) or collections (tp 0). */
    boolean liked(String tp, String name) {
        try (InputStream in = new URL(screens.backend.url() + "stb/carplay/like-collect?unionid=u1001&tp=" + tp).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(name);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void likeAndCollectNeedLoginAndToggle() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TrackRecord sheet = new TrackRecord("Quiet night");
        sheet.setLabel("12");
        sheet.setKind(1);
        Bundle bundle = new Bundle();
        bundle.putSerializable("SERIALIZABLE", sheet);
        EngineFactory.create().openSongListPage(home, bundle);
        Activity list = BrowseScreens.follow(home);
        View root = list.getWindow().getDecorView();
        BrowseScreens.waitFor(() -> BrowseScreens.findText(root, "Yue Guang") != null);

        BrowseScreens.tapItemChild(root, "Yue Guang", R.id.img_like);
        BrowseScreens.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        screens.backend.login(DeviceKeyProvider.getDeviceKey(), "u1001");
        UserInfoManager.getInstance().refreshSession();
        BrowseScreens.waitFor(() -> UserInfoManager.getInstance().getSession().isLoggedIn());
        BrowseScreens.tapItemChild(root, "Yue Guang", R.id.img_like);
        BrowseScreens.waitFor(() -> liked("1", "Yue Guang"));
        assertTrue(liked("1", "Yue Guang"));
        // The row shows the like once the answer is back; a tap before that would like it again.
        BrowseScreens.waitFor(() -> BrowseScreens.itemOf(root, "Yue Guang").findViewById(R.id.img_like).isSelected());
        BrowseScreens.tapItemChild(root, "Yue Guang", R.id.img_like);
        BrowseScreens.waitFor(() -> !liked("1", "Yue Guang"));
        assertFalse(liked("1", "Yue Guang"));

        View collect = root.findViewById(R.id.song_item_ll_collection);
        assertEquals(View.VISIBLE, collect.getVisibility());
        collect.performClick();
        BrowseScreens.waitFor(() -> liked("0", "Quiet night"));
        assertTrue(liked("0", "Quiet night"));
        BrowseScreens.waitFor(() -> BrowseScreens.findText(root, list.getString(R.string.song_list_collected)) != null);
        collect.performClick();
        BrowseScreens.waitFor(() -> !liked("0", "Quiet night"));
        assertFalse(liked("0", "Quiet night"));
    }
}
