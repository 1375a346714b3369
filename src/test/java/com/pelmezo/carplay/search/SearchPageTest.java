package com.pelmezo.carplay.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pelmezo.carplay.BrowseScreens;
import com.pelmezo.ktv.EngineFactory;
import com.pelmezo.ktv.SearchHistoryModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** A search by keyword shows the stand-in's songs and singers, keeps the keyword and clears it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h720dp-land-mdpi")
public class SearchPageTest {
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
    public void keywordSearchShowsResultsAndKeepsTheHistoryUntilCleared() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("extraSearchKey", "Night");
        EngineFactory.create().openSearchPage(home, bundle);
        Activity search = BrowseScreens.follow(home);
        View root = search.getWindow().getDecorView();
        BrowseScreens.waitFor(() -> BrowseScreens.findText(root, "Night Drive") != null);
        SearchHistoryModel history = SearchHistoryModel.create(RuntimeEnvironment.getApplication());
        BrowseScreens.waitFor(() -> history.getAll().size() == 1);
        assertEquals("Night", history.getAll().get(0).getName());

        EngineFactory.create().openSearchPage(home, new Bundle());
        Activity again = BrowseScreens.follow(home);
        View againRoot = again.getWindow().getDecorView();
        BrowseScreens.waitFor(() -> BrowseScreens.findText(againRoot, "Night") != null);
        BrowseScreens.tapItemChild(againRoot, againRoot.getResources().getString(R.string.search_history_clear),
                R.id.iv_delete_all);
        BrowseScreens.waitFor(() -> history.getAll().isEmpty());
        assertTrue(history.getAll().isEmpty());
        assertEquals(View.GONE, againRoot.findViewById(R.id.search_history).getVisibility());
    }
}
