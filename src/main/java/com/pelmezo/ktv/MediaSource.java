package com.pelmezo.ktv;

import java.io.IOException;

/**
 * Random-access byte source a player reads a song from (file, HTTP, UDP, stream), opened by url.
 * open returns a negative value on failure.
 */
public interface MediaSource {

    int open(String url) throws IOException;

    int read(byte[] buffer, int offset, int size) throws IOException;

    /** Moves to the absolute position and returns the position reached, negative on failure. */
    long seek(long offset) throws IOException;

    void close() throws IOException;

    long getSize();

    default String getUri() {
        return null;
    }

    default String getPath() {
        return getUri();
    }

    default String getName() {
        return getClass().getSimpleName();
    }
}
