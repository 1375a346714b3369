package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.ktv.player.helper.DeviceIdentifier;
import com.pelmezo.stubs.log.LogServer;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What tells the statistics server the unit is on: the device report as the player's init sends
 * it, and the heartbeat while the app is in front.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportLogTest {
    private LogServer log;

    @After
    public void tearDown() {
        System.clearProperty(ApiConfig.SERVER_PROPERTY);
        if (log != null) log.stop();
    }

    @Test
    public void deviceReportReachesStatsServer() throws Exception {
        log = LogServer.start();
        log.nextInterval = 300;
        System.setProperty(ApiConfig.SERVER_PROPERTY, log.url());
        DeviceIdentifier.mDevicesId = "00:11:22:33:44:55";
        Application app = RuntimeEnvironment.getApplication();

        ReportLog report = ReportLog.getInstance();
        report.collectDeviceInfo(app, "600100", "ktv-1", "1.0.3", 103, 2);
        report.scheduleUpload(0);

        List<LogServer.Entry> got = log.received("whoami", 1, 10000);
        assertEquals(1, got.size());
        assertEquals("POST", got.get(0).method);
        assertEquals("600100", got.get(0).params.get("_src_at"));
        assertEquals("00:11:22:33:44:55", got.get(0).params.get("_mac"));
        assertEquals("ktv-1", got.get(0).params.get("ktv_id"));
        assertEquals("103", got.get(0).params.get("_vc"));
        // The server's next_interval (seconds) becomes the next delay in milliseconds.
        long end = System.currentTimeMillis() + 10000;
        while (report.reportIntervalMs != 300000 && System.currentTimeMillis() < end) Thread.sleep(20);
        assertEquals(300000, report.reportIntervalMs);
    }

    @Test
    public void heartbeatStartsWhenTheAppComesToFront() throws Exception {
        // The app's start registers the activity callbacks; earlier tests may have left it in front.
        for (int i = 0; i < 200 && Thread.getDefaultUncaughtExceptionHandler() != CrashHandler.getInstance(); i++) {
            Thread.sleep(25);
        }
        AppContext.setForeground(false);
        HeartbeatManager.getInstance().stop();
        log = LogServer.start();
        System.setProperty(ApiConfig.SERVER_PROPERTY, log.url());

        Robolectric.buildActivity(CommonActivity.class).setup();
        List<LogServer.Entry> got = log.received("whoami", 1, 10000);
        assertEquals(1, got.size());
        assertEquals("GET", got.get(0).method);
        assertEquals(DeviceKeyProvider.getDeviceKey(), got.get(0).params.get("mac"));
        HeartbeatManager.getInstance().stop();
    }
}
