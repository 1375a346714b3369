package com.pelmezo.ktv;

/**
 * A named subtype: getType() its class, hasName() whether it has a name, getName() the name.
 */
public abstract class NamedType {
    public abstract String getName();

    public abstract Class<?> getType();

    public abstract boolean hasName();
}
