package com.pelmezo.ktv;

/**
 * A named subtype: b() its class, c() whether it has a name, a() the name.
 */
public abstract class NamedType {
    public abstract String a();

    public abstract Class<?> b();

    public abstract boolean c();
}
