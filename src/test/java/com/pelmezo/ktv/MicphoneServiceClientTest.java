package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.micphone.IMicphoneService;

import com.audio.micphone.MicphoneStandInService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowServiceManager;

/** Mic volume steps reach the system mic service and stop at its 0..15 range. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MicphoneServiceClientTest {


    @Test
    public void volumeStepsReachTheMicServiceAndStopAtTheTop() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        MicphoneStandInService service = new MicphoneStandInService();
        ShadowServiceManager.addBinderService("TsMicphoneService", IMicphoneService.class, service);
        MicphoneServiceClient client = MicphoneServiceClient.getInstance();

        client.setMicVolume(14);
        client.increaseMicVolume();
        client.increaseMicVolume();
        assertEquals(15, service.getMicVolume());
        client.setVoiceVolume(3);
        assertEquals(3, service.getMicReverb());
        assertEquals(3, MicVolumeStore.getInstance().getVoiceVolume());
    }
}
