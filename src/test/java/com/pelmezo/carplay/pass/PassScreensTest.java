package com.pelmezo.carplay.pass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.data.db.CarPlayDatabase;
import com.pelmezo.ktv.ApiConfig;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.PassListAdapter;
import com.pelmezo.ktv.PassPickManager;
import com.pelmezo.ktv.RouteNavigator2;
import com.pelmezo.ktv.ToastUtil;
import com.pelmezo.stubs.backend.BackendServer;
import com.pelmezo.carplay.mv.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Challenge mode's screens against the backend stand-in: the levels and the leaderboard. */
@RunWith(RobolectricTestRunner.class)
public class PassScreensTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        RouteNavigator2.init(RuntimeEnvironment.getApplication());
        CarPlayDatabase.INSTANCE = null;
        backend = BackendServer.start();
        System.setProperty(ApiConfig.SERVER_PROPERTY, backend.url());
        ServiceManager.getSongOrderService().cancelDownloadPassTask();
        // No toast of an earlier test's app is still up.
        ToastUtil.currentToast = null;
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiConfig.SERVER_PROPERTY);
        backend.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theLeaderboardShowsARowPerScore() throws Exception {
        Activity activity = Robolectric.buildActivity(PassRankListFragmentActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.pass_rank_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        // The two ranked rows and the user's own row.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    private Activity levels;

    private RecyclerView openLevels() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(PassListFragmentActivity.class).setup().get();
        levels = activity;
        RecyclerView list = activity.findViewById(R.id.Pass_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        list.measure(1920, 720);
        list.layout(0, 0, 1920, 720);
        return list;
    }

    /** The level's row is tapped: the adapter library hands the tap to the list's listener. */
    private static void tapLevel(RecyclerView list, int position) {
        PassListAdapter adapter = (PassListAdapter) list.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, list.findViewHolderForAdapterPosition(position).itemView, position);
    }

    @Test
    public void pickingTheCurrentLevelQueuesItsSongForChallengeMode() throws Exception {
        RecyclerView list = openLevels();
        assertEquals(3, PassPickManager.getInstance().getLevelCount());

        tapLevel(list, 0);
        waitFor(() -> ServiceManager.getSongOrderService().getPassPlayingSong() != null);

        assertEquals(101, ServiceManager.getSongOrderService().getPassPlayingSong().getSongId());
        assertTrue(ServiceManager.getSongOrderService().isInPass());

        // The level is sung on the challenge MV screen, whose video view the pass service hands out.
        Intent mv = shadowOf(levels).getNextStartedActivity();
        assertEquals(PassMvFragmentActivity.class.getName(), mv.getComponent().getClassName());
        Robolectric.buildActivity(PassMvFragmentActivity.class, mv).setup();
        assertTrue(ServiceManager.getPassService().getVideoView() instanceof PassVideoView);
        assertTrue(ServiceManager.getSongOrderService().isInPassing());
    }

    @Test
    public void aLevelWithNoTriesLeftIsNotSung() throws Exception {
        backend.passTriesLeft.put(1, 0);
        RecyclerView list = openLevels();
        tapLevel(list, 0);
        shadowOf(Looper.getMainLooper()).idle();

        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.pelmezo.ui.R.id.toast_title);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pass_point_time_over), toast.getText().toString());
        assertNull(ServiceManager.getSongOrderService().getPassPlayingSong());
    }
}
