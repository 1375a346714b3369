package com.pelmezo.carplay;

import android.app.Application;
import android.content.Intent;

import com.pelmezo.carplay.service.DirtyClearIntentService;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.CrashHandler;
import com.pelmezo.ktv.ImageSkinInflater;
import com.pelmezo.ktv.SkinManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: the manifest's MyApplication runs its chain in the main
 * process, and only crash reporting in another one.
 */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /**
     * The executor part of the start runs on its own threads; this waits for its last step (the
     * player service's bind, asked for before it, is on the host's list too).
     */
    static Intent awaitStartedService(Application app) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (Intent intent : shadowOf(app).getAllStartedServices()) {
                if (intent.getComponent().getClassName().equals(DirtyClearIntentService.class.getName())) {
                    return intent;
                }
            }
            Thread.sleep(25);
        }
        return null;
    }

    @Test
    public void theMainProcessRunsTheWholeChain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertSame(app, AppContext.getContext());
        assertTrue(SkinManager.getInstance().getInflaters().stream().anyMatch(i -> i instanceof ImageSkinInflater));

        Intent clear = awaitStartedService(app);
        assertNotNull("DirtyClearIntentService.startClear ends the chain", clear);
        assertEquals(DirtyClearIntentService.class.getName(), clear.getComponent().getClassName());
        assertNotNull(AppContext.displayContext);
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
    }

    @Test
    public void anotherProcessSetsUpOnlyCrashReporting() throws Exception {
        Application main = RuntimeEnvironment.getApplication();
        awaitStartedService(main);
        shadowOf(main).clearStartedServices();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        Thread.UncaughtExceptionHandler before = (t, e) -> current.uncaughtException(t, e);
        Thread.setDefaultUncaughtExceptionHandler(before);
        int inflaters = SkinManager.getInstance().getInflaters().size();

        ShadowApplication.setProcessName(main.getPackageName() + ":player");
        MyApplication other = new MyApplication();
        other.attachBaseContext(main.getBaseContext());
        other.onCreate();

        for (int i = 0; i < 200 && Thread.getDefaultUncaughtExceptionHandler() == before; i++) {
            Thread.sleep(25);
        }
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        assertEquals(inflaters, SkinManager.getInstance().getInflaters().size());
        assertNull(shadowOf(main).peekNextStartedService());
    }
}
