package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pelmezo.carplay.ScoreService;
import com.pelmezo.carplay.score.compute.LyricToneData;
import com.pelmezo.stubs.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.List;

/** A catalogue song's tone file is fetched and the singer's mic pitch is scored against it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScoreGradeManagerTest {


    /** Stereo 16-bit PCM at 48 kHz of a sine at each note's pitch, shifted by `shift` semitones. */
    public static byte[] sing(List<LyricToneData> tones, int shift, long fromSample, int bytes) {
        byte[] pcm = new byte[bytes];
        for (int i = 0; i + 3 < bytes; i += 4) {
            long n = fromSample + i / 4;
            long ms = n * 1000 / 48000;
            short v = 0;
            for (LyricToneData tone : tones) {
                if (ms >= tone.getStartTime() && ms < tone.getEndTime()) {
                    double f = 440 * Math.pow(2, (tone.getPitch() + shift - 69) / 12.0);
                    v = (short) (8000 * Math.sin(2 * Math.PI * f * n / 48000));
                }
            }
            pcm[i] = pcm[i + 2] = (byte) v;
            pcm[i + 1] = pcm[i + 3] = (byte) (v >> 8);
        }
        return pcm;
    }

    @Test
    public void singingTheToneFileOfACatalogueSongScoresItHigh() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        BackendServer backend = BackendServer.start();
        try {
            new ScoreService().scoreFetch("101", backend.url() + "files/score/%s.txt");
            ScoreGradeManager manager = ScoreGradeManager.getInstance();
            long[] heard = new long[1];
            ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
                @Override
                public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                    List<LyricToneData> tones = manager.lyricToneList;
                    byte[] pcm = sing(tones, 0, heard[0], size);
                    System.arraycopy(pcm, 0, data, offset, size);
                    heard[0] += size / 4;
                    return size;
                }
            });
            manager.startToneLoading("101");
            for (int i = 0; i < 2000 && heard[0] < 48000 * 7; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(6, manager.lyricToneList.size());
            assertTrue("score " + manager.getScore(), manager.getScore() > 90);
            assertEquals("S", manager.getScoreText());
            manager.stopScore2();
        } finally {
            backend.stop();
        }
    }
}
