package com.pelmezo.carplay.mine;

import static com.pelmezo.carplay.mine.UserCentreEnv.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.content.Intent;
import android.view.View;

import com.pelmezo.carplay.BrowseScreens;
import com.pelmezo.carplay.StartLauncher;
import com.pelmezo.carplay.setting.SettingFragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The personal centre: the liked and often-sung tiles, the collected song
 * sheets and the user panel, which opens the settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineFragmentTest {
    UserCentreEnv env;

    @Before
    public void setUp() throws Exception {
        env = new UserCentreEnv();
        env.http("POST", "stb/carplay/like-collect?unionid=u1001&tp=1", "{\"songid\": 101}");
        env.http("POST", "stb/carplay/like-collect?unionid=u1001&tp=0", "{\"ssid\": 12}");
        env.backend.sang(UserCentreEnv.USER, 202);
    }

    @After
    public void tearDown() {
        env.stop();
    }

    @Test
    public void tilesAndSongSheetsOfTheUserShow() throws Exception {
        env.logIn();
        MineFragment page = UserCentreEnv.page(UserCentreEnv.open(MineFragmentActivity.class));
        await(() -> page.adapter.getData().size() == 1 && !page.topView.likeView.songs.isEmpty()
                && !page.topView.oftenView.songs.isEmpty());

        assertEquals("Quiet night", page.adapter.getData().get(0).getSongListName());
        assertEquals(101, page.topView.likeView.songs.get(0).getSongId());
        assertEquals(202, page.topView.oftenView.songs.get(0).getSongId());
        assertEquals("Driver", page.topView.settingView.nickNameView.getText().toString());
        StartLauncher.screenshot(page.getActivity().getWindow().getDecorView(), "personal_centre");

        page.topView.settingView.rootLayout.performClick();
        Intent next = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(SettingFragmentActivity.class.getName(), next.getComponent().getClassName());

        // With no collected sheets the list's empty text shows under the user panel and tiles.
        env.http("DELETE", "stb/carplay/like-collect?unionid=u1001&tp=0&ssid=12", null);
        MineFragment empty = UserCentreEnv.page(UserCentreEnv.open(MineFragmentActivity.class));
        View root = empty.getActivity().getWindow().getDecorView();
        await(() -> BrowseScreens.findText(root, empty.getString(R.string.mine_mine_collection_null)) != null);
        assertTrue(empty.topView.isShown());
    }

    @Test
    public void withNoUserLoggedInThePageOpensAndShowsItsSettings() {
        MineFragment page = UserCentreEnv.page(UserCentreEnv.open(MineFragmentActivity.class));
        MineTopContentSettingView settings = page.topView.settingView;
        assertEquals("", settings.nickNameView.getText().toString());
        assertEquals(page.getString(R.string.mine_resolution_default), settings.resolutionView.getText().toString());
    }
}
