package com.pelmezo.ktv;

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

    public RecordConfig(int sampleRate, int channelCount, int channelConfig) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.channelConfig = channelConfig;
    }
}
