package com.pelmezo.ktv;

import java.io.IOException;

/**
 * Writes the type id around a value (short-name serializers): the prefix before it, the suffix
 * after it, in the form of a scalar (j, k / n), an array (h / l) or an object (i / m).
 */
public abstract class mz {
    public abstract void h(Object value, mr gen) throws IOException;

    public abstract void i(Object value, mr gen) throws IOException;

    public abstract void j(Object value, mr gen) throws IOException;

    public abstract void k(Object value, mr gen, Class<?> type) throws IOException;

    public abstract void l(Object value, mr gen) throws IOException;

    public abstract void m(Object value, mr gen) throws IOException;

    public abstract void n(Object value, mr gen) throws IOException;
}
