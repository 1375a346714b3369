package com.pelmezo.ktv;

import android.media.AudioFormat;

/**
 * How a recorder output stream wants its PCM: sample rate, channel count and channel config
 * (AudioFormat.CHANNEL_IN_*), a name for logs and a gain applied to the samples.
 */
public class RecordConfig {
    public int sampleRate;
    public int channelCount;
    public int channelConfig;
    public String name;
    public float gain = 1f;
    public int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    public int bitRate = 16;

    public RecordConfig(int sampleRate, int channelCount, int channelConfig) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.channelConfig = channelConfig;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannelConfig() {
        return channelConfig;
    }

    public int getAudioFormat() {
        return audioFormat;
    }

    /**
     * Bits of one PCM sample.
     */
    public int getBitRate() {
        return bitRate;
    }
}
