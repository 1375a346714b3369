package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.audio.micphone.MicphoneStandInService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The app binds the vendor mic service; its connect state and notifications reach the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MicphoneServiceHolderTest {

    @Test
    public void bindingTheMicServiceAnnouncesTheMicAndRelaysItsNotifications() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        MicphoneStandInService device = new MicphoneStandInService();
        Intent intent = new Intent("com.micphone.service.MicphoneService").setPackage("com.audio.MicphoneService");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.audio.MicphoneService", "MicphoneService"), device);
        boolean[] told = new boolean[1];
        MicphoneServiceHolder holder = MicphoneServiceHolder.getInstance();
        holder.addListener(new MicServiceListener() {
            @Override
            public void onServiceConnected() {
                told[0] = true;
            }

            @Override
            public void onServiceDisconnected() {
            }
        });

        assertTrue(holder.bindService(app));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(told[0]);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.pelmezo.carplay.broadcast.USB_DEVICE_ATTACHED", sent.get(sent.size() - 1).getAction());

        device.notifyAll(1, 2);
        sent = shadowOf(app).getBroadcastIntents();
        Intent change = sent.get(sent.size() - 1);
        assertEquals("com.pelmezo.carplay.broadcast.MICROPHONE_SERVICE_CHANGE", change.getAction());
        assertEquals(1, change.getIntExtra("type", -1));
        assertEquals(2, change.getIntExtra("action", -1));
    }
}
