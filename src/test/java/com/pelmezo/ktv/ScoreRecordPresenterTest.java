package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pelmezo.data.api.entity.ScoreRecordEntity;
import com.pelmezo.stubs.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Job 5: the user's score records come from the backend (sing/rank). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScoreRecordPresenterTest {

    @Test
    public void theUsersScoreRecordsAreLoaded() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        BackendServer backend = BackendServer.start();
        System.setProperty(ApiConfig.SERVER_PROPERTY, backend.url());
        try {
            List<ScoreRecordEntity>[] loaded = new List[1];
            ScoreRecordPresenter presenter = new ScoreRecordPresenter();
            presenter.attachView(new ScoreRecordView() {
                @Override
                public void onScoreRecordLoaded(List<ScoreRecordEntity> list) {
                    loaded[0] = list;
                }

                @Override
                public void onScoreRecordError() {
                }
            });
            presenter.loadRecords("u1001");
            for (int i = 0; i < 500 && loaded[0] == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(2, loaded[0].size());
            assertEquals("Yue Guang", loaded[0].get(0).getSongName());
            assertEquals(92.5, loaded[0].get(0).getScore(), 0);
        } finally {
            System.clearProperty(ApiConfig.SERVER_PROPERTY);
            backend.stop();
        }
    }
}
