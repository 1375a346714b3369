package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelmezo.data.api.entity.VipSongIdsEntity;
import com.pelmezo.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The picked-song lists ask the backend which of their songs are VIP songs. */
@RunWith(RobolectricTestRunner.class)
public class VipSongIdsRequesterTest {
    BackendServer backend;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        backend = BackendServer.start();
        System.setProperty(ApiConfig.SERVER_PROPERTY, backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiConfig.SERVER_PROPERTY);
        backend.stop();
    }

    @Test
    public void vipSongsOfTheAskedIdsArrive() throws Exception {
        final VipSongIdsEntity[] loaded = new VipSongIdsEntity[1];
        VipSongIdsRequester requester = new VipSongIdsRequester();
        requester.attachView(new VipSongListener() {
            @Override
            public void onVipSongIdsLoaded(VipSongIdsEntity entity) {
                loaded[0] = entity;
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        requester.loadVipSongIds(new Object[]{"101", "102", "202"});
        for (int i = 0; i < 500 && loaded[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("102", "202"), loaded[0].getVipSongIdList());
    }
}
