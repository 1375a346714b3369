package com.pelmezo.ktv;

import java.io.IOException;

/**
 * Writes the type id around a value, with the long member names.
 */
public abstract class TypeSerializer extends TypeIdWriter {
    public abstract void writeTypePrefix(Object value, JsonGenerator gen) throws IOException;

    public abstract void writeTypeSuffix(Object value, JsonGenerator gen) throws IOException;
}
