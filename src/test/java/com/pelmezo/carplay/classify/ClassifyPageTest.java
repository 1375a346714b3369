package com.pelmezo.carplay.classify;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pelmezo.carplay.BrowseScreens;
import com.pelmezo.ktv.EngineFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Categories: a tab per song sheet of the stand-in, the first tab lists its songs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h720dp-land-mdpi")
public class ClassifyPageTest {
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
    public void sheetTabsShowAndTheFirstListsItsSongs() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EngineFactory.create().openSortPage(home, new Bundle());
        Activity classify = BrowseScreens.follow(home);
        View root = classify.getWindow().getDecorView();
        BrowseScreens.waitFor(() -> BrowseScreens.findText(root, "Gao Su Gong Lu") != null);

        assertNotNull(BrowseScreens.findText(root, "Quiet night"));
        assertNotNull(BrowseScreens.findText(root, "Blue Sky"));
    }
}
