package com.pelmezo.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class VerificationCodeViewTest {

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void sendClickIsReportedAndCountdownRunsSixtySeconds() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerificationCodeView view = new VerificationCodeView(activity, null);
        List<String> events = new ArrayList<>();
        view.setOnSendViewClick(new VerificationCodeView.OnSendViewClickListener() {
            @Override
            public void onCountdownEnd() {
                events.add("end");
            }

            @Override
            public void onCountdownStart() {
                events.add("start");
            }

            @Override
            public void onSendClick() {
                events.add("send");
            }
        });

        view.sendCodeView.performClick();
        view.startCountdown();
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertFalse(view.sendCodeView.isEnabled());
        assertEquals("59 s", view.sendCodeView.getText().toString());

        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        assertTrue(view.sendCodeView.isEnabled());
        assertEquals("发送验证码", view.sendCodeView.getText().toString());
        assertEquals(Arrays.asList("send", "start", "end"), events);
    }
}
