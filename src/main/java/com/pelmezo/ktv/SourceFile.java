package com.pelmezo.ktv;

import java.io.IOException;

/** The file an upload reads its blocks from (see CacheSource). */
public interface SourceFile {
    long getSize();

    String getId();

    boolean isComplete();

    boolean isValid();

    byte[] read(int size, long offset) throws IOException;

    void close();
}
