/*
 * Loads the native "test_fft" library and exposes its getInd routine through one shared instance.
 */
package com.pelmezo.sinewavetest;

public class CepDetect {

    public static final CepDetect instance = new CepDetect();

    static {
        // Runs at class initialization, so the library is linked before getInd can be called.
        System.loadLibrary("test_fft");
    }

    public static CepDetect getInstance() {
        return instance;
    }

    public final native void getInd(float[] buffer, int sampleRate, int[] left, int[] right, int size);

}
