package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;

import com.pelmezo.carplay.MyApplication;
import com.pelmezo.stubs.log.LogServer;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A crash in any thread goes through the app's CrashHandler to crash reporting, which sends it to the crash server. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    private static LogServer crashServer;

    @BeforeClass
    public static void startCrashServer() throws Exception {
        // Set before the app starts: MyApplication.initCrashReport reads it.
        crashServer = LogServer.start();
        System.setProperty("carplay.crash.server", crashServer.url() + "crash");
    }

    @AfterClass
    public static void stopCrashServer() {
        System.clearProperty("carplay.crash.server");
        crashServer.stop();
    }

    @Test
    public void uncaughtExceptionReachesTheCrashServer() throws Exception {
        for (int i = 0; i < 200 && Thread.getDefaultUncaughtExceptionHandler() != CrashHandler.getInstance(); i++) {
            Thread.sleep(25);
        }
        // The JVM has one default handler for the copies of the app that earlier tests started, and
        // crash reporting registers its handler once. As in a fresh process: the platform's
        // handler, then crash reporting's, then the app's crash reporting set-up.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> System.err.println("platform: " + e));
        CrashReport.closeCrashReport();
        CrashReport.startCrashReport();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.initCrashReport(app.getPackageName());
        // Crash reporting, when first started in this run, asks the server for its strategy.
        int before = crashServer.received("crash", 1, 3000).size();

        Thread crasher = new Thread(() -> {
            throw new IllegalStateException("boom");
        }, "crasher");
        crasher.start();
        crasher.join();
        assertEquals(before + 1, crashServer.received("crash", before + 1, 10000).size());
    }
}
