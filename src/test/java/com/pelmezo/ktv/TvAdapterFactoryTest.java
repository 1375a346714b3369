package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The media volume moves one step per key, within the music stream's range. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TvAdapterFactoryTest {

    @Test
    public void mediaVolumeStepsUpAndDownWithinTheStreamRange() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max - 1, 0);

        TvAdapter adapter = TvAdapterFactory.getAdapter();
        assertEquals(max, adapter.turnUpMediaVolume());
        assertEquals(max, adapter.turnUpMediaVolume());
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        assertEquals(0, adapter.turnDownMediaVolume());
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
