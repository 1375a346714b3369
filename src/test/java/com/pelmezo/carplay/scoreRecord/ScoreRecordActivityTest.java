package com.pelmezo.carplay.scoreRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmezo.carplay.score.R;
import com.pelmezo.data.api.entity.ThunderUserInfoEntity;
import com.pelmezo.ktv.ApiConfig;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.CommonDialog;
import com.pelmezo.ktv.RouteNavigator2;
import com.pelmezo.ktv.ScoreRecordAdapter;
import com.pelmezo.ktv.UserInfoManager;
import com.pelmezo.stubs.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The score records page lists the signed-in user's records and opens a record's detail. */
@RunWith(RobolectricTestRunner.class)
public class ScoreRecordActivityTest {

    @Test
    public void theUsersRecordsAreListedAndARecordOpensItsDetail() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        RouteNavigator2.init(RuntimeEnvironment.getApplication());
        ThunderUserInfoEntity info = new ThunderUserInfoEntity();
        ThunderUserInfoEntity.UserInfoEntity user = new ThunderUserInfoEntity.UserInfoEntity();
        user.unionId = "u1001";
        user.nickName = "Driver";
        info.setUser(user);
        UserInfoManager.getInstance().setUserInfo(info);
        BackendServer backend = BackendServer.start();
        System.setProperty(ApiConfig.SERVER_PROPERTY, backend.url());
        try {
            ScoreRecordActivity activity = Robolectric.buildActivity(ScoreRecordActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.rv_score_record);
            for (int i = 0; i < 500 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(2, list.getAdapter().getItemCount());
            list.measure(0, 0);
            list.layout(0, 0, 1000, 1000);
            TextView song = list.getChildAt(0).findViewById(R.id.tv_song_name);
            assertEquals("Yue Guang", song.getText().toString());

            // the adapter library's own click handler needs a newer RecyclerView than the build
            // has, so the row's click listener is called as that handler calls it
            ScoreRecordAdapter adapter = (ScoreRecordAdapter) list.getAdapter();
            adapter.getOnItemClickListener().onItemClick(adapter, list.getChildAt(0), 0);
            CommonDialog detail = (CommonDialog) ShadowDialog.getLatestDialog();
            String text = detail.messageView.getText().toString();
            assertTrue(text, text.contains("92.5") && text.contains(": S"));
        } finally {
            System.clearProperty(ApiConfig.SERVER_PROPERTY);
            backend.stop();
            UserInfoManager.getInstance().setUserInfo(null);
        }
    }
}
