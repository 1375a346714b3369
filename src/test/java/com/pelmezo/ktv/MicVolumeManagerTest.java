package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.micphone.IMicphoneService;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.audio.micphone.MicphoneStandInService;
import com.pelmezo.base.framework.ui.CommonActivity;
import com.pelmezo.componentcommonreal.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

/** Job 2: a level turned on the mic shows, at its key, in the screen's volume overlay. */
@RunWith(RobolectricTestRunner.class)
public class MicVolumeManagerTest {

    @After
    public void tearDown() {
        MicphoneServiceManager.getInstance().service = null;
        MicVolumeManager.instance = null;
        PreferenceStore.stores.clear();
    }

    @Test
    public void theMicKeyShowsTheMicsNewLevel() {
        MicphoneStandInService mic = new MicphoneStandInService();
        ShadowServiceManager.addBinderService("TsMicphoneService", IMicphoneService.class, mic);
        MicphoneServiceManager.getInstance().service = null;
        CommonActivity home = Robolectric.buildActivity(CommonActivity.class).setup().get();
        MicVolumeManager.getInstance().onServiceConnected();
        ViewGroup overlay = home.findViewById(R.id.lay_volume_container);

        mic.setMicVolume(3);
        home.onKeyDown(KeyEvent.KEYCODE_UNKNOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_UNKNOWN));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(MicVolumeManager.getInstance().shown);
        assertEquals(1, overlay.getChildCount());
        assertEquals(3, MicVolumeManager.getInstance().volumeView.value);
    }
}
