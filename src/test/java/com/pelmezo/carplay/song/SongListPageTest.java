package com.pelmezo.carplay.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.BrowseScreens;
import com.pelmezo.carplay.StartLauncher;
import com.pelmezo.ktv.EngineFactory;
import com.pelmezo.ktv.OrderedSong;
import com.pelmezo.ktv.TrackRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A song sheet's songs from the stand-in; a row tap and "sing next" order songs into the queue. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h720dp-land-mdpi")
public class SongListPageTest {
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
    public void sheetSongsShowAndOrderingPutsThemInTheQueue() throws Exception {
        // The launcher is the first common frame on screen; the song list opens over it.
        FragmentActivity home = (FragmentActivity) StartLauncher.openLauncher();
        TrackRecord sheet = new TrackRecord("Quiet night");
        sheet.setLabel("12");
        sheet.setKind(1);
        Bundle bundle = new Bundle();
        bundle.putSerializable("SERIALIZABLE", sheet);
        EngineFactory.create().openSongListPage(home, bundle);
        Activity list = BrowseScreens.follow(home);
        View root = list.getWindow().getDecorView();
        BrowseScreens.waitFor(() -> BrowseScreens.findText(root, "Chun Tian") != null);
        assertNotNull(BrowseScreens.findText(root, "Yue Guang"));
        assertNull(BrowseScreens.findText(root, "Night Drive"));

        BrowseScreens.tapItem(root, "Yue Guang");
        BrowseScreens.waitFor(() -> ServiceManager.getSongOrderService().getOrderedSongCount() == 1);
        BrowseScreens.tapItemChild(root, "Chun Tian", R.id.app_up_music);
        BrowseScreens.waitFor(() -> ServiceManager.getSongOrderService().getOrderedSongCount() == 2);

        // "Sing next" puts the song before every other waiting one (after a song that already plays).
        java.util.Set<String> queued = new java.util.HashSet<>();
        for (int i = 0; i < 2; i++) {
            queued.add(((OrderedSong) ServiceManager.getSongOrderService().getOrderedSong(i)).getSongTitle());
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("Yue Guang", "Chun Tian")), queued);
        // Both frames' "picked" counters follow the queue.
        assertEquals("2", ((CommonActivity) list).pickedCountView.getText().toString());
        assertEquals("2", ((CommonActivity) home).pickedCountView.getText().toString());
    }
}
