package com.pelmezo.carplay.singer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pelmezo.carplay.BrowseScreens;
import com.pelmezo.carplay.song.R;
import com.pelmezo.ktv.EngineFactory;
import com.pelmezo.ktv.TrackRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Singers: a tab per star category, the stand-in's singers of the tab, a tap opens the singer's songs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h720dp-land-mdpi")
public class SingerPagesTest {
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
    public void singerTabsShowTheirSingersAndATapOpensTheSongs() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EngineFactory.create().openSingerPage(home, new Bundle());
        Activity singers = BrowseScreens.follow(home);
        View root = singers.getWindow().getDecorView();
        BrowseScreens.waitFor(() -> BrowseScreens.findText(root, "Zhou Hang") != null);

        String[] stars = singers.getResources().getStringArray(R.array.singer_stars);
        for (String star : stars) {
            assertNotNull(star, BrowseScreens.findText(root, star));
        }
        BrowseScreens.tapItem(root, "Zhou Hang");

        TrackRecord record = (TrackRecord) org.robolectric.Shadows.shadowOf(singers).getNextStartedActivity()
                .getSerializableExtra("SERIALIZABLE");
        assertEquals(2, record.getKind());
        assertEquals("Zhou Hang", record.getTitle());
    }
}
