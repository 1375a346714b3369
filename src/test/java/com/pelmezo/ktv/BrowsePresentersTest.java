package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelmezo.data.api.entity.HomeBannerEntity;
import com.pelmezo.data.api.entity.HomeSongSheetEntity;
import com.pelmezo.data.api.entity.SingerEntity;
import com.pelmezo.data.api.entity.SongSheet;
import com.pelmezo.network.response.BaseResponse;
import com.pelmezo.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The browse pages' requests against the backend stand-in: sheets, categories, singers, banners, feedback. */
@RunWith(RobolectricTestRunner.class)
public class BrowsePresentersTest {
    BackendServer backend;
    volatile String result;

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

    String await() throws InterruptedException {
        for (int i = 0; i < 500 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String r = result;
        result = null;
        return r;
    }

    static String names(List<?> items) {
        StringBuilder b = new StringBuilder();
        for (Object o : items) {
            b.append(o instanceof SongSheet ? ((SongSheet) o).getName()
                    : o instanceof HomeSongSheetEntity ? ((HomeSongSheetEntity) o).getName()
                    : o instanceof SingerEntity ? ((SingerEntity) o).getSinger()
                    : ((HomeBannerEntity) o).getImgUrl()).append(';');
        }
        return b.toString();
    }

    @Test
    public void categoryTabsAndTheirSheetsPage() throws Exception {
        ClassifyPresenter classify = new ClassifyPresenter();
        classify.bind(new ClassifyView() {
            public void onSongSheetsLoaded(List<SongSheet> sheets) { result = names(sheets); }
            public void onLoadFailed() { result = "failed"; }
        });
        classify.loadSongSheets();
        assertEquals("Road trip;Quiet night;", await());

        SongSheetPresenter sheets = new SongSheetPresenter();
        sheets.attachView(new SongSheetCallback() {
            public void onSongSheetsLoaded(List<HomeSongSheetEntity> data) { result = names(data); }
            public void onError(int code, String errMsg) { result = code + " " + errMsg; }
        });
        sheets.requestSongSheets(1, 1);
        assertEquals("Road trip;Quiet night;", await());
        sheets.requestSongSheets(1, 2);
        assertEquals("", await());
    }

    @Test
    public void singersOfAStarCategoryAndAnEmptyOne() throws Exception {
        SingerListPresenter presenter = new SingerListPresenter();
        presenter.attachView(new SingerListView() {
            public void onSingerListLoaded(List<SingerEntity> singers) { result = names(singers); }
            public void onSingerListFailed(int type) { result = "failed " + type; }
        });
        presenter.requestSingers(1, "Female");
        assertEquals("Lin Yu;", await());
        presenter.requestSingers(2, "Female");
        assertEquals("failed 1", await());
    }

    @Test
    public void homeBanners() throws Exception {
        BannerPresenter presenter = new BannerPresenter();
        presenter.attachView(new HomeBannerView() {
            public void onBannersLoaded(List<HomeBannerEntity> banners) { result = names(banners); }
            public void onBannersError(int code, String msg) { result = code + " " + msg; }
        });
        presenter.requestBanners(0);
        assertEquals("http://img.example/banner1.png;http://img.example/banner2.png;", await());
    }

    @Test
    public void lackSongFeedbackReachesTheServerAndAnEmptyOneIsRefused() throws Exception {
        LackSongFeedbackHelper helper = new LackSongFeedbackHelper();
        helper.attachView(new LackSongFeedbackView() {
            public void onFeedbackSuccess(BaseResponse response) { result = "ok"; }
            public void onFeedbackFailed(int code, String message) { result = code + " " + message; }
        });
        helper.submitFeedback("u1001", "Driver", 2, null, null, null, "no song: Yue");
        assertEquals("ok", await());
        assertEquals("no song: Yue", backend.feedbacks.get(0).get("content").getAsString());
        assertEquals(2, backend.feedbacks.get(0).get("type").getAsInt());
        helper.submitFeedback("u1001", "Driver", 2, null, null, null, "");
        assertEquals("40001 empty feedback", await());
        assertEquals(1, backend.feedbacks.size());
    }
}
