package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelmezo.data.api.entity.HomeBannerEntity;
import com.pelmezo.data.api.entity.HomeInfoEntity;
import com.pelmezo.data.api.entity.ThunderUserInfoEntity;
import com.pelmezo.data.api.entity.UpLoadBarInfoEntity;
import com.pelmezo.network.response.BaseResponseData;
import com.pelmezo.network.response.BaseResponseList;
import com.pelmezo.stubs.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The app's REST client against the backend stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class KtvApiTest {
    static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start();
        System.setProperty(ApiConfig.SERVER_PROPERTY, backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(ApiConfig.SERVER_PROPERTY);
        backend.stop();
    }

    static KtvApi api() {
        return ApiManager.getInstance().create(KtvApi.class);
    }

    @Test
    public void userInfoShowsTheUserOnlyAfterSignIn() {
        BaseResponseData<ThunderUserInfoEntity> info = api().getUserInfo("mac-a", "s1").blockingFirst();
        assertTrue(info.isSuccess());
        assertNull(info.data.user);
        assertTrue(info.data.loginQrUrl.startsWith(backend.url()));
        assertEquals(0, info.data.vipInfo.is_vip);

        backend.login("mac-a", "u1001");
        info = api().getUserInfo("mac-a", "s1").blockingFirst();
        assertEquals("Driver", info.data.user.getNickName());
        assertEquals(0, info.data.vipInfo.is_vip);
    }

    @Test
    public void homePageInfoAndBannersByPosition() {
        HomeInfoEntity home = api().getHomeInfo("u1001", "s1").blockingFirst().data;
        assertEquals(4, home.displayList.size());
        assertEquals("Yue Guang", home.displayList.get(0).songList.get(0).songName);
        assertEquals("Road trip", home.displayList.get(2).songSheetList.get(0).name);

        BaseResponseList<HomeBannerEntity> banners = api().getBanners(0).blockingFirst();
        assertEquals(2, banners.data.size());
        assertEquals(1, api().getBanners(1).blockingFirst().data.size());
    }

    @Test
    public void machineInfoIsPostedAndAnswered() {
        String json = "{\"data\":{\"mac_id\":\"mac-b\"}}";
        UpLoadBarInfoEntity answer = api().postMachineInfo(RequestBody.create(MediaType.get("application/json; charset=utf-8"), json)).blockingFirst();
        assertTrue(answer.isSuccess());
        assertEquals("mac-b", answer.mac_id);
    }

    @Test
    public void anErrorCodeIsReportedAsNoSuccess() {
        // No mac id: the server answers with an error code, which BaseResponse reports.
        assertFalse(api().getUserInfo(null, "s1").blockingFirst().isSuccess());
    }
}
