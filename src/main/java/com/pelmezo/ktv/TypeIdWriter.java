package com.pelmezo.ktv;

import java.io.IOException;

/**
 * Writes the type id around a value (JsonSerializers): the prefix before it, the suffix
 * after it, in the form of a scalar, an array or an object.
 */
public abstract class TypeIdWriter {
    public abstract void writeTypePrefixForArray(Object value, JsonOutput gen) throws IOException;

    public abstract void writeTypePrefixForObject(Object value, JsonOutput gen) throws IOException;

    public abstract void writeTypePrefixForScalar(Object value, JsonOutput gen) throws IOException;

    public abstract void writeTypePrefixForScalar(Object value, JsonOutput gen, Class<?> type) throws IOException;

    public abstract void writeTypeSuffixForArray(Object value, JsonOutput gen) throws IOException;

    public abstract void writeTypeSuffixForObject(Object value, JsonOutput gen) throws IOException;

    public abstract void writeTypeSuffixForScalar(Object value, JsonOutput gen) throws IOException;
}
