package com.pelmezo.carplay.home.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.pelmezo.base.R;
import com.pelmezo.carplay.StartLauncher;
import com.pelmezo.ktv.SearchConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher: the manifest's launcher opens the home page in the common frame,
 * and the search it is started with opens the search page with the song and the singer.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentActivityTest {

    @Test
    public void theLauncherOpensTheHomePageInTheFrameAndASearchItIsGivenOpensTheSearch() throws Exception {
        Activity launcher = StartLauncher.openLauncher();
        assertTrue(launcher instanceof HomeFragmentActivity);
        HomeFragmentActivity home = (HomeFragmentActivity) launcher;
        assertEquals(View.VISIBLE, home.getTitleView().logoView.getVisibility());
        assertEquals(View.VISIBLE, home.getFloatPickedView().getVisibility());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.lay_content_container) instanceof HomeFragment);

        // A voice search hands the launcher a song and a singer: it opens the search with both.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeFragmentActivity.class)
                .putExtra(SearchConstants.KEY_ACTION, SearchConstants.ACTION_SEARCH)
                .putExtra(SearchConstants.KEY_SONG_NAME, "Yue Guang")
                .putExtra(SearchConstants.KEY_SINGER_NAME, "Zhang");
        HomeFragmentActivity searching = Robolectric.buildActivity(HomeFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent search = shadowOf(searching).getNextStartedActivity();
        assertEquals("com.pelmezo.carplay.search.SearchFragmentActivity", search.getComponent().getClassName());
        assertEquals("Yue GuangZhang", search.getStringExtra("extraSearchKey"));
    }

    @Test
    public void aSearchWithOnlyASongNameSearchesThatName() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeFragmentActivity.class)
                .putExtra(SearchConstants.KEY_ACTION, SearchConstants.ACTION_SEARCH)
                .putExtra(SearchConstants.KEY_SONG_NAME, "Yue Guang");
        HomeFragmentActivity searching = Robolectric.buildActivity(HomeFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent search = shadowOf(searching).getNextStartedActivity();
        assertEquals("com.pelmezo.carplay.search.SearchFragmentActivity", search.getComponent().getClassName());
        assertEquals("Yue Guang", search.getStringExtra("extraSearchKey"));
    }
}
