package com.pelmezo.ktv;

import java.io.IOException;

/**
 * A sink that collects writes in a buffer; writeAll drains a whole source into it.
 */
public interface BufferedSink extends Sink {
    long writeAll(Source source) throws IOException;
}
