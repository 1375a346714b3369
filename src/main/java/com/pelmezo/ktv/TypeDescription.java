package com.pelmezo.ktv;

/**
 * What introspection found out about a type.
 */
public abstract class TypeDescription {
    public abstract ClassInfo getClassInfo();
}
