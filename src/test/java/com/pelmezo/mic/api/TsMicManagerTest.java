package com.pelmezo.mic.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.MyApplication;
import com.pelmezo.ktv.AppConfig;
import com.pelmezo.ktv.MicVolumeManager;
import com.pelmezo.stubs.mic.TsMicDaemon;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.UncheckedIOException;

/** with the mic daemon picked, the mic levels the app shows are the daemon's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TsMicManagerTest.BinMicServiceApp.class)
public class TsMicManagerTest {
    static TsMicDaemon daemon;

    /**
     * The app as the developer screen's restart brings it up with "mic bin service" switched on,
     * on a car whose mic daemon is running.
     */
    public static class BinMicServiceApp extends MyApplication {
        @Override
        public void onCreate() {
            AppConfig.prefs().edit().putBoolean("enable_mic_bin_service", true).commit();
            AppConfig.config = null;
            try {
                daemon = TsMicDaemon.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            super.onCreate();
        }
    }

    @After
    public void tearDown() throws IOException {
        TsMicManager.getInstance().release();
        daemon.stop();
        MicVolumeManager.instance = null;
        AppConfig.config = null;
    }

    @Test
    public void theMicKeyShowsTheDaemonsMicLevel() {
        CommonActivity home = Robolectric.buildActivity(CommonActivity.class).setup().get();

        daemon.micVolume = 11;
        home.onKeyDown(KeyEvent.KEYCODE_UNKNOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_UNKNOWN));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(11, MicVolumeManager.getInstance().volumeView.value);
    }
}
