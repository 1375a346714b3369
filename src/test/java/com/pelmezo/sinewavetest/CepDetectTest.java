package com.pelmezo.sinewavetest;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.pelmezo.audiorecorder.tools.PcmData;
import com.pelmezo.shadows.ShadowCepDetect;
import com.pelmezo.shadows.ShadowPcmData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 6: the mic loopback test finds each channel's test tone; a PCM block's volume is changed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {ShadowCepDetect.class, ShadowPcmData.class})
public class CepDetectTest {

    @Test
    public void loopbackTestFindsTheToneOfEachChannel() {
        int n = 1024;
        float[] stereo = new float[2 * n];
        for (int i = 0; i < n; i++) {
            stereo[2 * i] = (float) Math.sin(2 * Math.PI * 1000 * i / 16000.0);
            stereo[2 * i + 1] = (float) Math.sin(2 * Math.PI * 2000 * i / 16000.0);
        }
        int[] left = new int[1];
        int[] right = new int[1];
        CepDetect.getInstance().getInd(stereo, 16000, left, right, stereo.length);
        assertEquals(1000, left[0]);
        assertEquals(2000, right[0]);
    }

    @Test
    public void volumeChangeScalesTheSamples() {
        byte[] pcm = {(byte) 0xE8, 0x03, 0x18, (byte) 0xFC}; // 1000, -1000
        PcmData.changeVolume(pcm, 0.5f);
        assertEquals(500, (short) ((pcm[0] & 0xff) | (pcm[1] << 8)));
        assertEquals(-500, (short) ((pcm[2] & 0xff) | (pcm[3] << 8)));
    }
}
