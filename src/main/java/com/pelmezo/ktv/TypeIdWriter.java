package com.pelmezo.ktv;

import java.io.IOException;

/**
 * Writes the type id around a value (short-name serializers): the prefix before it, the suffix
 * after it, in the form of a scalar (j, k / n), an array (h / l) or an object (i / m).
 */
public abstract class TypeIdWriter {
    public abstract void h(Object value, JsonOutput gen) throws IOException;

    public abstract void i(Object value, JsonOutput gen) throws IOException;

    public abstract void j(Object value, JsonOutput gen) throws IOException;

    public abstract void k(Object value, JsonOutput gen, Class<?> type) throws IOException;

    public abstract void l(Object value, JsonOutput gen) throws IOException;

    public abstract void m(Object value, JsonOutput gen) throws IOException;

    public abstract void n(Object value, JsonOutput gen) throws IOException;
}
