package com.pelmezo.ktv;

import java.io.IOException;

/**
 * A consumer of SharedMicRecorder's PCM: it gets buffers only while ready, and is told when a buffer
 * passes it by.
 */
public interface RecordOutputStream {

    boolean isReady();

    void onNotReady();

    void write(byte[] buffer, int offset, int length) throws IOException;

    String describe();

    /**
     * The capture format: rate in Hz, channel count and AudioFormat.CHANNEL_IN_* mask.
     */
    class AudioFormatConfig {
        public int sampleRate;
        public final int channelCount;
        public final int channelMask;

        public AudioFormatConfig(int sampleRate, int channelCount, int channelMask) {
            this.sampleRate = sampleRate;
            this.channelCount = channelCount;
            this.channelMask = channelMask;
        }

        public int getSampleRate() {
            return sampleRate;
        }

        public void setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
        }

        public int getChannelCount() {
            return channelCount;
        }

        public int getChannelMask() {
            return channelMask;
        }
    }
}
