package com.pelmezo.ktv;

/**
 * Told when a RequestManager has encoded a PCM file: its length in whole seconds, or an error
 * code (1 the PCM file can't be read, 2 the encoded file can't be written).
 */
public interface CompletionListener {
    void onComplete(int durationSeconds);

    void onError(int code);
}
