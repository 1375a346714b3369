package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.pelmezo.arouter.RouterPaths;
import com.pelmezo.data.api.entity.HomeBannerEntity;
import com.pelmezo.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A tap on a home banner from the stand-in opens the page its type and content name. */
@RunWith(RobolectricTestRunner.class)
public class BannerJumpHelperTest {
    public static class SongListActivity extends Activity {
    }

    BackendServer backend;
    volatile List<HomeBannerEntity> banners;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        backend = BackendServer.start();
        System.setProperty(ApiConfig.SERVER_PROPERTY, backend.url());
        AppRouter.init(RuntimeEnvironment.getApplication());
        AppRouter.getInstance().addRouteGroup(atlas -> atlas.put(RouterPaths.SONG_ACTIVITY,
                RouteMeta.build(RouteType.ACTIVITY, SongListActivity.class, RouterPaths.SONG_ACTIVITY, "song", null, -1, Integer.MIN_VALUE)));
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiConfig.SERVER_PROPERTY);
        backend.stop();
    }

    @Test
    public void songSheetBannerOpensTheSheetsSongsAndAStoreBannerNothing() throws Exception {
        BannerPresenter presenter = new BannerPresenter();
        presenter.attachView(new HomeBannerView() {
            public void onBannersLoaded(List<HomeBannerEntity> loaded) { banners = loaded; }
            public void onBannersError(int code, String msg) { }
        });
        presenter.requestBanners(0);
        for (int i = 0; i < 500 && banners == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        BannerJumpHelper.jump(activity, banners.get(1));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SongListActivity.class.getName(), started.getComponent().getClassName());
        TrackRecord record = (TrackRecord) started.getSerializableExtra("SERIALIZABLE");
        assertEquals(1, record.getKind());
        assertEquals("11", record.getLabel());
        assertEquals("Road trip", record.getTitle());

        BannerJumpHelper.jump(activity, banners.get(0));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
