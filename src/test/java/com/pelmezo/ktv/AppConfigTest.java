package com.pelmezo.ktv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppConfig.prefs().edit().clear().commit();
        AppConfig.config = null;
    }

    @Test
    public void savedFlagsOverrideTheDefaultsOncePerProcess() {
        assertTrue(AppConfig.isLoginEnabled());
        assertFalse(AppConfig.isVipEnabled());
        assertEquals(48000, AppConfig.getSampleRate());

        AppConfig.prefs().edit().putBoolean("enable_vip", true)
                .putBoolean("enable_login_function", false).putInt("domain_type", 1).commit();
        assertFalse(AppConfig.isVipEnabled());

        AppConfig.config = null;
        assertTrue(AppConfig.isVipEnabled());
        assertFalse(AppConfig.isLoginEnabled());
        assertTrue(AppConfig.isTestEnvironment());
    }

    @Test
    public void loginAndVipComeFromTheSavedUser() {
        assertFalse(AppConfig.isLoggedIn());
        AppConfig.prefs().edit().putString("vip_info", "{\"user\":{\"unionid\":\"u1\"}}").commit();
        assertTrue(AppConfig.isLoggedIn());
        assertFalse(AppConfig.isVip());
        AppConfig.prefs().edit().putString("vip_info",
                "{\"user\":{\"unionid\":\"u1\"},\"vip_info\":{\"end_time\":\"2030-01-01 00:00:00\"}}").commit();
        assertTrue(AppConfig.isVip());
    }
}
