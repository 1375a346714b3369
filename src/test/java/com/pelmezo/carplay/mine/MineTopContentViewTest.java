package com.pelmezo.carplay.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.pelmezo.data.api.entity.Song;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.AppRouter;
import com.pelmezo.ktv.TrackRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The personal centre's liked-songs tile opens the song list of the liked songs. */
@RunWith(RobolectricTestRunner.class)
public class MineTopContentViewTest {

    public static class SongListActivity extends Activity {
    }

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppRouter.init(RuntimeEnvironment.getApplication());
        AppRouter.getInstance().addRouteGroup(atlas -> atlas.put("/song/SongFragmentActivity",
                RouteMeta.build(RouteType.ACTIVITY, SongListActivity.class, "/song/SongFragmentActivity",
                        "song", null, -1, Integer.MIN_VALUE)));
    }

    @Test
    public void likedTileOpensTheLikedSongList() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineTopContentView tile = new MineTopContentView(activity, null);
        Song song = new Song();
        song.setImg("http://img.example/101.png");
        tile.bindSongs(2, Collections.singletonList(song));

        tile.rootLayout.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SongListActivity.class.getName(), started.getComponent().getClassName());
        TrackRecord record = (TrackRecord) started.getSerializableExtra("SERIALIZABLE");
        assertEquals(activity.getString(R.string.mine_mine_i_like), record.getTitle());
        assertEquals("http://img.example/101.png", record.getSubtitle());
    }
}
