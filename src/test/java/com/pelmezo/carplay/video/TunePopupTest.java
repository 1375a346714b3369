package com.pelmezo.carplay.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.micphone.IMicphoneService;
import android.os.Looper;
import android.widget.TextView;

import com.audio.micphone.MicphoneStandInService;
import com.pelmezo.carplay.mv.R;
import com.pelmezo.ktv.AudioFocusManager;
import com.pelmezo.ktv.MicManager;
import com.pelmezo.ktv.MicphoneServiceManager;
import com.pelmezo.ktv.PreferenceStore;
import com.pelmezo.ktv.ToastUtil;
import com.pelmezo.ktv.TunePopup;
import com.pelmezo.ui.view.easyseekbar.EasySeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileDescriptor;
import java.time.Duration;

/** The MV page's tuning panel moves the media and mic volumes, follows their changes and plays the atmosphere sounds. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TunePopupTest.ShadowAssetSoundPool.class)
public class TunePopupTest {
    private TunePopup popup;

    /** The host's SoundPool loads no asset; here each asset file loads under a name of its length. */
    @Implements(SoundPool.class)
    public static class ShadowAssetSoundPool extends ShadowSoundPool {
        @Implementation
        protected int load(FileDescriptor fd, long offset, long length, int priority) {
            return load("asset:" + length, priority);
        }
    }

    @Before
    public void setUp() {
        Activity mvPage = Robolectric.buildActivity(Activity.class).setup().get();
        // As VideoView.showTunePopup opens it.
        popup = new TunePopup(mvPage);
        popup.show(mvPage.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        popup.dismiss();
        MicManager.getInstance().setMicConnected(false);
        MicManager.getInstance().onUsbDetached();
        MicphoneServiceManager.getInstance().service = null;
        AudioFocusManager.getInstance().abandonAudioFocus();
        PreferenceStore.stores.clear();
    }

    /** As EasySeekBar takes a drag (the mic rows are hidden, so no touch reaches their bars). */
    private static void drag(EasySeekBar bar, int value) {
        bar.setValue(value);
        bar.listener.onValueChanged(value);
    }

    @Test
    public void volumeBarsMoveTheMediaAndMicVolumesAndFollowTheirBroadcasts() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        MicphoneStandInService mic = new MicphoneStandInService();
        MicphoneServiceManager.getInstance().service = null;
        ShadowServiceManager.addBinderService("TsMicphoneService", IMicphoneService.class, mic);
        MicManager.getInstance().onUsbAttached();
        MicManager.getInstance().setMicConnected(true);
        SoundControlVolumeView volume = (SoundControlVolumeView) popup.pages.get(0);

        drag(volume.mediaSeekBar, 7);
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        drag(volume.micSeekBar, 12);
        for (int i = 0; i < 300 && mic.getMicVolume() != 12; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(12, mic.getMicVolume());

        // While the panel shows, a tick each second re-reads the mic, but not within 1.2 s of a drag.
        mic.setMicVolume(4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(12, volume.micSeekBar.getValue());
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(4, volume.micSeekBar.getValue());

        // The volume keys move the media bar; a mic plugged in again shows the mic's own level.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        mic.setMicVolume(6);
        app.sendBroadcast(new Intent("com.pelmezo.carplay.broadcast.USB_DEVICE_ATTACHED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, volume.mediaSeekBar.getValue());
        assertEquals(6, volume.micSeekBar.getValue());
    }

    @Test
    public void aMicLevelSetWithNoMicConnectedFailsAndTheMicKeepsItsLevel() throws Exception {
        MicphoneStandInService mic = new MicphoneStandInService();
        MicphoneServiceManager.getInstance().service = null;
        ShadowServiceManager.addBinderService("TsMicphoneService", IMicphoneService.class, mic);
        MicManager.getInstance().onUsbAttached();
        SoundControlVolumeView volume = (SoundControlVolumeView) popup.pages.get(0);
        // An earlier test's toast may still be up; this one's must show anew.
        ToastUtil.currentToast = null;

        drag(volume.micSeekBar, 2);
        for (int i = 0; i < 300 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.pelmezo.ui.R.id.toast_title);
        assertEquals(volume.getContext().getString(R.string.mv_tips_mic_failed), toast.getText().toString());
        assertEquals(8, mic.getMicVolume());
        assertFalse(volume.micVolumeChanging);
    }

    /** The name the shadow loads an asset under (the app ships it uncompressed). */
    private static String loadedName(String asset) {
        return "asset:" + new File("src/main/assets", asset).length();
    }

    @Test
    public void tappingAnAtmospherePlaysItsOwnSoundAtTheMusicVolume() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
        SoundControlAtmosphereView atmosphere = (SoundControlAtmosphereView) popup.pages.get(1);
        ShadowAssetSoundPool pool = Shadow.extract(atmosphere.soundPool);
        String cheers = loadedName("atmosphere_cheers.wav");
        String boo = loadedName("atmosphere_boo.wav");

        // Nothing plays before the sounds have loaded.
        atmosphere.findViewById(R.id.btn_boo).performClick();
        assertFalse(pool.wasPathPlayed(boo));

        pool.notifyPathLoaded(cheers, true);
        atmosphere.findViewById(R.id.btn_boo).performClick();
        assertTrue(pool.wasPathPlayed(boo));
        assertFalse(pool.wasPathPlayed(cheers));
        assertEquals(9f / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                pool.getPathPlaybacks(boo).get(0).leftVolume, 0.001f);
    }
}
