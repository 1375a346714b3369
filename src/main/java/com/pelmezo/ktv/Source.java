package com.pelmezo.ktv;

import java.io.Closeable;
import java.io.IOException;

/**
 * A byte source: read moves up to byteCount bytes into sink and returns how many, or -1 at the end.
 */
public interface Source extends Closeable {

    long read(Buffer sink, long byteCount) throws IOException;

    IoTimeout timeout();

    @Override
    void close() throws IOException;
}
