package com.pelmezo.carplay.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelmezo.carplay.mine.UserCentreEnv;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A web page: the page of web_url loads with the skin the H5 pages follow. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h720dp-land-mdpi")
public class WebViewFragmentTest {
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
    public void thePageLoadsWithTheSkin() {
        String url = env.backend.url() + "files/agreement.html";
        Intent intent = new Intent(env.app, WebViewActivity.class).putExtra("web_url", url);
        WebViewFragment page = UserCentreEnv.page(Robolectric.buildActivity(WebViewActivity.class, intent).setup().get());
        UserCentreEnv.idle(0);
        assertEquals(url + "?skin=dark", shadowOf(page.webView).getLastLoadedUrl());
    }
}
