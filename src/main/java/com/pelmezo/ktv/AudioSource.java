package com.pelmezo.ktv;

/**
 * A source of PCM audio for recording (the mic, or the song's background track): set up with a
 * sample rate, channel count and encoding, started, read into a buffer, stopped and released.
 * Each call answers a status or, for read, the number of bytes read.
 */
public interface AudioSource {
    int init(int sampleRate, int channels, int encoding);

    int read(byte[] audioData, int offsetInBytes, int sizeInBytes);

    int release();

    int start();

    int stop();
}
