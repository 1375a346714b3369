package com.pelmezo.ktv;

/**
 * A PCM capture device SharedMicRecorder reads from: init with the rate, channel count and channel
 * mask, then start, read and stop; release frees it. Results below 0 are errors.
 */
public interface RecorderDevice {

    int init(int sampleRate, int channelCount, int channelMask);

    int start();

    int stop();

    int read(byte[] buffer, int offset, int size);

    int release();

    void setVolume(int volume);
}
