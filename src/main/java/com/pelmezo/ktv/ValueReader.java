package com.pelmezo.ktv;

import java.io.IOException;

/**
 * Reads one value from JSON; getIdReader() is its object id reader, if the values have ids.
 */
public abstract class ValueReader<T> {
    public abstract T read(StreamParser p, ReadContext ctxt) throws IOException;

    public abstract Object getIdReader();
}
