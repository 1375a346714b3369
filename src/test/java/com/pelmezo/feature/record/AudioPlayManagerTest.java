package com.pelmezo.feature.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pelmezo.data.db.upload.UploadAudioEntity;
import com.pelmezo.ktv.AppContext;
import com.pelmezo.ktv.AppRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A recording plays from its url once buffered, pauses and resumes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioPlayManagerTest {

    @Test
    public void aRecordingPlaysOnceBufferedAndPausesAndResumes() {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppRouter.init(RuntimeEnvironment.getApplication());
        String url = "http://127.0.0.1/record/take-mix.aac";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(5000, 100));
        UploadAudioEntity take = new UploadAudioEntity();
        take.setSong_name("Yue Guang");
        take.setFileUrl(url);
        String[] events = {""};
        AudioPlayManager player = AudioPlayManager.getInstance();
        player.setCallback(new AudioPlayManager.PlayCallback() {
            @Override
            public void onPrepared() {
                events[0] += "prepared ";
            }

            @Override
            public void onComplete() {
                events[0] += "complete ";
            }

            @Override
            public void onPause() {
                events[0] += "paused ";
            }
        });

        player.play(take);
        assertEquals(AudioPlayManager.AudioPlayStatus.LOADING, player.getStatus());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals(AudioPlayManager.AudioPlayStatus.PLAY, player.getStatus());
        assertTrue(player.mediaPlayer.isPlaying());

        player.pause(true);
        assertEquals(AudioPlayManager.AudioPlayStatus.PAUSE, player.getStatus());
        player.resume();
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals("prepared paused ", events[0]);
        player.release();
    }
}
