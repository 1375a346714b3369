package com.pelmezo.carplay.setting;

import static com.pelmezo.carplay.mine.UserCentreEnv.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelmezo.carplay.config.ConfigFragmentActivity;
import com.pelmezo.carplay.mine.R;
import com.pelmezo.carplay.mine.UserCentreEnv;
import com.pelmezo.carplay.web.WebViewActivity;
import com.pelmezo.ktv.CommonDialog;
import com.pelmezo.ktv.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * Settings: the resolution choice is kept, clearing the cache empties
 * it; ten taps on the version row offer the developer settings; the agreement opens as a web
 * page.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    UserCentreEnv env;
    SettingFragmentActivity activity;
    SettingFragment page;

    @Before
    public void setUp() throws Exception {
        env = new UserCentreEnv();
        env.logIn();
        Files.write(new File(env.app.getCacheDir(), "cover.jpg").toPath(), new byte[2048]);
        activity = UserCentreEnv.open(SettingFragmentActivity.class);
        page = UserCentreEnv.page(activity);
    }

    @After
    public void tearDown() {
        env.stop();
    }

    @Test
    public void theResolutionIsKeptAndTheCacheCleared() {
        page.playSettingTab.onTabClick(1);
        assertEquals(1, PreferenceStore.getConfig().getInt("resolution_selected"));
        assertTrue(page.resolutionTipsView.getText().toString().contains(page.getString(R.string.mine_resolution_high)));

        await(() -> page.cacheSizeView.getText().toString().equals("2.0K"));
        page.getView().findViewById(R.id.rl_clean_cache).performClick();
        await(() -> page.emptyCacheText.equals(page.cacheSizeView.getText().toString()));
        assertFalse(new File(env.app.getCacheDir(), "cover.jpg").exists());
    }

    @Test
    public void tenTapsOnTheVersionOfferTheDeveloperSettings() {
        for (int i = 0; i < 10; i++) {
            page.getView().findViewById(R.id.ll_version_name).performClick();
        }
        CommonDialog offer = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.mine_config_title), offer.titleView.getText().toString());
        offer.rightButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfigFragmentActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theAgreementOpensAsAWebPage() {
        page.getView().findViewById(R.id.ll_user_agreement).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://legal.app.example/vehicle/argument", next.getStringExtra("web_url"));
    }
}
