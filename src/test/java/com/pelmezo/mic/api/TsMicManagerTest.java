package com.pelmezo.mic.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pelmezo.stubs.mic.TsMicDaemon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Job 2: the mic daemon's local socket keeps the volume and reverb the app sets and tells it a mic connected. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TsMicManagerTest {

    @Test
    public void volumesSetThroughTheDaemonAreKeptAndAMicConnectReachesTheApp() throws Exception {
        TsMicDaemon daemon = TsMicDaemon.start();
        try {
            CountDownLatch live = new CountDownLatch(1);
            CountDownLatch connected = new CountDownLatch(1);
            TsMicManager mics = TsMicManager.getInstance();
            mics.setListener(new TsMicManager.TsManagerListener() {
                @Override
                public void onLive(int status) {
                    live.countDown();
                }

                @Override
                public void onKeyEvent(int keyCode, int keyAction) {
                }

                @Override
                public void onMicNotification(int type, int status) {
                    if (type == TsMicManager.MICPHONE_STATUS_TYPE && status == 1) {
                        connected.countDown();
                    }
                }

                @Override
                public void onUpgradeStatus(int event, int value) {
                }
            });
            // the liveness check repeats every 2 s of the (simulated) clock
            for (int i = 0; i < 50 && !live.await(100, TimeUnit.MILLISECONDS); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            assertEquals(0, live.getCount());

            assertEquals(12, mics.setMicVolume(12));
            assertEquals(12, mics.getMicVolume());
            mics.setMicReverb(4);
            assertEquals(4, mics.getMicReverb());
            assertEquals(12, daemon.micVolume);

            daemon.notifyMic(1);
            assertTrue(connected.await(5, TimeUnit.SECONDS));
        } finally {
            TsMicManager.getInstance().release();
            daemon.stop();
        }
    }
}
