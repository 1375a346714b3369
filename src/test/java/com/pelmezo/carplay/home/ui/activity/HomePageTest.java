package com.pelmezo.carplay.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelmezo.carplay.BrowseScreens;
import com.pelmezo.carplay.classify.ClassifyFragmentActivity;
import com.pelmezo.ktv.PopupView;
import com.pelmezo.ktv.UserInfoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The launcher's home page: the stand-in's shortcuts, display sections and banners; a shortcut
 * opens its page, the phone ordering one shows the ordering QR code, the challenge asks a guest to
 * log in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h720dp-land-mdpi")
public class HomePageTest {
    BrowseScreens screens;

    @Before
    public void setUp() throws Exception {
        screens = new BrowseScreens();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        screens.stop();
    }

    @Test
    // Text is measured as drawn, so a line that does not fit shows.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeShowsTheCatalogueAndItsShortcutsOpenTheirPages() throws Exception {
        Activity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        BrowseScreens.waitFor(() -> BrowseScreens.findText(root, "Quiet night") != null);

        assertNotNull(BrowseScreens.findText(root, "Singers"));
        assertNotNull(BrowseScreens.findText(root, "Yue Guang"));
        HomeFragment fragment = (HomeFragment) ((HomeFragmentActivity) home).getSupportFragmentManager()
                .findFragmentById(com.pelmezo.carplay.home.R.id.lay_content_container);
        BrowseScreens.waitFor(() -> fragment.banner.getViewPager().getAdapter() != null);
        assertEquals(2, fragment.banner.getViewPager().getAdapter().getRealCount());

        BrowseScreens.tapItem(root, "Categories");
        assertEquals(ClassifyFragmentActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        BrowseScreens.tapItem(root, "Scan to order");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof PopupView && popup.isShowing());
        assertNotNull(((PopupView) popup).qrImage.getDrawable());
        // Its title shows whole, all its lines.
        TextView title = (TextView) ((PopupView) popup).root.getChildAt(0);
        assertTrue(title.getLayout().getHeight() <= title.getHeight());

        BrowseScreens.tapItem(root, "Challenge");
        BrowseScreens.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog() == UserInfoManager.getInstance().getSession().loginDialog
                && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void onTheSmallMvChannelTheHomePageShowsItsMvWindowForTheBanner() throws Exception {
        System.setProperty("ktv.channel", "600103");
        try {
            HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
            HomeFragment fragment = (HomeFragment) home.getSupportFragmentManager()
                    .findFragmentById(com.pelmezo.carplay.home.R.id.lay_content_container);
            assertTrue(fragment.carPlayView.mvContainer.isShown());
            assertTrue(fragment.carPlayView.placeholderView.isShown());
            assertEquals(View.GONE, fragment.bannerLayout.getVisibility());
        } finally {
            System.clearProperty("ktv.channel");
        }
    }
}
