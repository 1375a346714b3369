package com.pelmezo.ktv;

import android.media.AudioFormat;

/**
 * The platform AudioRecord as a RecorderDevice: init takes SharedMicRecorder's channel count and
 * mask and opens 16-bit PCM with that mask.
 */
public class DefaultRecorder extends AudioRecorder {
    public static DefaultRecorder defaultInstance;

    public static synchronized DefaultRecorder getInstance() {
        if (defaultInstance == null) {
            defaultInstance = new DefaultRecorder();
        }
        return defaultInstance;
    }

    @Override
    public int init(int sampleRate, int channelCount, int channelMask) {
        return super.init(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT);
    }
}
