package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.audio.micphone.MicphoneStandInService;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.carplay.MyApplication;
import com.pelmezo.componentcommonreal.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** with the vendor's mic service picked, the mic key shows the level that changed since it connected. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MicVolumeManagerTest.JavaMicServiceApp.class)
public class MicVolumeManagerTest {
    static final MicphoneStandInService MIC = new MicphoneStandInService();

    /**
     * The app as the developer screen's restart brings it up with "mic java service" switched on,
     * on a car where the vendor's mic service is installed.
     */
    public static class JavaMicServiceApp extends MyApplication {
        @Override
        public void onCreate() {
            AppConfig.prefs().edit().putBoolean("enable_mic_java_service", true).commit();
            AppConfig.config = null;
            shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent("com.micphone.service.MicphoneService").setPackage("com.audio.MicphoneService"),
                    new ComponentName("com.audio.MicphoneService", "MicphoneService"), MIC);
            super.onCreate();
        }
    }

    @After
    public void tearDown() {
        MicphoneServiceHolder.getInstance().removeListener(MicVolumeManager.getInstance());
        MicVolumeManager.instance = null;
        AppConfig.config = null;
    }

    @Test
    public void theMicKeyShowsTheReverbTurnedOnTheMic() {
        CommonActivity home = Robolectric.buildActivity(CommonActivity.class).setup().get();
        ViewGroup overlay = home.findViewById(R.id.lay_volume_container);

        MIC.setMicReverb(2);
        home.onKeyDown(KeyEvent.KEYCODE_UNKNOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_UNKNOWN));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(MicVolumeManager.getInstance().shown);
        assertEquals(1, overlay.getChildCount());
        assertEquals(2, MicVolumeManager.getInstance().volumeView.value);
    }
}
