package com.pelmezo.ktv;

import java.io.IOException;

/**
 * Gets a copy of the PCM an Mp3RecordOutputStream is handed, before it is buffered.
 */
public interface AudioDataSink {
    void write(byte[] data, int offset, int length) throws IOException;
}
