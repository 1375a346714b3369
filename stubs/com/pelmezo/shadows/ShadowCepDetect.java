// Host-side stand-in (Robolectric shadow) for the native "test_fft" library behind CepDetect, the
// mic loopback sine-wave test: getInd finds the strongest tone of each channel of an interleaved
// stereo float buffer (size samples in all) and gives its frequency in Hz in left[0] and right[0].
package com.pelmezo.shadows;

import com.pelmezo.sinewavetest.CepDetect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CepDetect.class)
public class ShadowCepDetect {

    @Implementation
    public final void getInd(float[] buffer, int sampleRate, int[] left, int[] right, int size) {
        left[0] = peakFrequency(buffer, 0, sampleRate, size / 2);
        right[0] = peakFrequency(buffer, 1, sampleRate, size / 2);
    }

    /** The frequency of the largest DFT bin of one channel (the DC bin left out). */
    private static int peakFrequency(float[] buffer, int channel, int sampleRate, int n) {
        int best = 0;
        double bestPower = -1;
        for (int k = 1; k < n / 2; k++) {
            double re = 0;
            double im = 0;
            for (int i = 0; i < n; i++) {
                double angle = 2 * Math.PI * k * i / n;
                re += buffer[2 * i + channel] * Math.cos(angle);
                im -= buffer[2 * i + channel] * Math.sin(angle);
            }
            double power = re * re + im * im;
            if (power > bestPower) {
                bestPower = power;
                best = k;
            }
        }
        return (int) Math.round((double) best * sampleRate / n);
    }
}
