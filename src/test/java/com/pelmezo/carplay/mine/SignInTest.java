package com.pelmezo.carplay.mine;

import static com.pelmezo.carplay.mine.UserCentreEnv.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonParser;
import com.pelmezo.carplay.signin.ActivitiesCenterActivity;
import com.pelmezo.carplay.signin.ActivitiesCenterFragment;
import com.pelmezo.carplay.signin.SignInDetailActivity;
import com.pelmezo.carplay.signin.SignInDetailFragment;
import com.pelmezo.data.api.entity.SignInRuleEntity;
import com.pelmezo.ktv.CommonDialog;
import com.pelmezo.ktv.JsonUtils;
import com.pelmezo.stubs.backend.BackendServer;

import com.pelmezo.carplay.StartLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Map;

/**
 * Daily sign-in: the activity centre signs in once a day and shows the week and
 * the K-coin balance; the K-coin log lists the sign-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInTest {
    UserCentreEnv env;

    @Before
    public void setUp() throws Exception {
        env = new UserCentreEnv();
        env.logIn();
    }

    @After
    public void tearDown() {
        env.stop();
    }

    /** Opened as the settings page opens it, with the backend's sign-in rule. */
    ActivitiesCenterFragment openCentre() throws Exception {
        String answer = env.http("GET", "stb/carplay/sign_rule", null);
        SignInRuleEntity rule = JsonUtils.fromJson(JsonParser.parseString(answer).getAsJsonObject().get("data").toString(),
                SignInRuleEntity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitiesCenterActivity.class);
        intent.putExtra("activities_rule", rule);
        return UserCentreEnv.page(Robolectric.buildActivity(ActivitiesCenterActivity.class, intent).setup().get());
    }

    @Test
    public void signsInOnceADayAndShowsTheWeek() throws Exception {
        ActivitiesCenterFragment page = openCentre();
        await(() -> page.adapter.getData().size() == 7);
        assertEquals("+" + BackendServer.SIGN_IN_SCORE,
                ((CommonDialog) ShadowDialog.getLatestDialog()).titleView.getText().toString());
        assertEquals(String.valueOf(BackendServer.SIGN_IN_SCORE), page.integrationView.getText().toString());
        Map<String, Integer> days = env.backend.signIns.get(UserCentreEnv.USER);
        assertEquals(1, days.size());
        assertTrue(days.containsKey(LocalDate.now().toString()));
        StartLauncher.screenshot(page.getActivity().getWindow().getDecorView(), "sign_in");

        // Opened again the same day: no second sign-in.
        ActivitiesCenterFragment again = openCentre();
        await(() -> again.adapter.getData().size() == 7);
        assertEquals(1, env.backend.signIns.get(UserCentreEnv.USER).size());
        assertEquals(String.valueOf(BackendServer.SIGN_IN_SCORE), again.integrationView.getText().toString());
    }

    @Test
    public void theKCoinLogListsTheSignIns() throws Exception {
        ActivitiesCenterFragment centre = openCentre();
        await(() -> centre.adapter.getData().size() == 7);

        SignInDetailFragment log = UserCentreEnv.page(UserCentreEnv.open(SignInDetailActivity.class));
        await(() -> log.adapter.getData().size() == 1);
        assertEquals(BackendServer.SIGN_IN_SCORE, log.adapter.getData().get(0).getNum());
        assertTrue(log.totalCoinText.getText().toString().contains(String.valueOf(BackendServer.SIGN_IN_SCORE)));
    }

    @Test
    public void withoutARunningActivityNothingIsSignedIn() {
        ActivitiesCenterFragment page = UserCentreEnv.page(UserCentreEnv.open(ActivitiesCenterActivity.class));
        UserCentreEnv.idle(300);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.ll_sign_in_un_start).getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.ll_container).getVisibility());
        assertTrue(env.backend.signIns.isEmpty());
    }
}
