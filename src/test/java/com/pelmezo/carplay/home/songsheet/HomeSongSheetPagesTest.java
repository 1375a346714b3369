package com.pelmezo.carplay.home.songsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pelmezo.carplay.BrowseScreens;
import com.pelmezo.ktv.EngineFactory;
import com.pelmezo.ktv.TrackRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

/** The song sheets of a category from the stand-in; a tap opens the sheet's songs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h720dp-land-mdpi")
public class HomeSongSheetPagesTest {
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
    public void categorySheetsShowAndATapOpensTheSheetsSongs() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putInt("song_sheet_category_id", 1);
        EngineFactory.create().openSongSheetCategory(home, bundle);
        Activity sheets = BrowseScreens.follow(home);
        View root = sheets.getWindow().getDecorView();
        BrowseScreens.waitFor(() -> BrowseScreens.findText(root, "Quiet night") != null);

        assertNotNull(BrowseScreens.findText(root, "Road trip"));
        BrowseScreens.tapItem(root, "Quiet night");

        TrackRecord record = (TrackRecord) Shadows.shadowOf(sheets).getNextStartedActivity()
                .getSerializableExtra("SERIALIZABLE");
        assertEquals(1, record.getKind());
        assertEquals("12", record.getLabel());
        assertEquals("Quiet night", record.getTitle());
    }
}
