package com.pelmezo.carplay.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.micphone.IMicphoneService;
import android.os.Looper;

import com.audio.micphone.MicphoneStandInService;
import com.pelmezo.data.local.bean.SoundControlAudioEffectBean;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.ExecutorHelper;
import com.pelmezo.ktv.MicManager;
import com.pelmezo.ktv.MicphoneServiceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowServiceManager;

/** Job: tapping an effect in the tuning panel switches the mic service to it and marks it selected. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SoundControlAudioEffectViewTest {

    @After
    public void tearDown() {
        MicManager.getInstance().setMicConnected(false);
        MicphoneServiceManager.getInstance().service = null;
    }

    @Test
    public void choosingAnEffectSwitchesTheMic() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        int[] switched = {-1};
        MicphoneStandInService service = new MicphoneStandInService() {
            @Override
            public synchronized int switchEffect(int type) {
                switched[0] = type;
                return super.switchEffect(type);
            }
        };
        MicphoneServiceManager.getInstance().service = null;
        ShadowServiceManager.addBinderService("TsMicphoneService", IMicphoneService.class, service);
        MicManager.getInstance().setMicConnected(true);
        SoundControlAudioEffectView view = new SoundControlAudioEffectView(RuntimeEnvironment.getApplication());

        view.adapter.getOnItemClickListener().onItemClick(view.adapter, view.recyclerView, 2);
        ExecutorHelper.WORKER.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();

        SoundControlAudioEffectBean chosen = view.adapter.items().get(2);
        assertEquals(chosen.getAudioEffectType(), switched[0]);
        assertTrue(chosen.isSelected());
        assertFalse(chosen.isEffectSaving());
        assertFalse(view.adapter.items().get(0).isSelected());
    }
}
