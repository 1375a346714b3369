package com.pelmezo.ktv;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * Writes and reads the type id of polymorphic values.
 */
public abstract class TypeHandler {
    /** This handler bound to the given property. */
    public abstract TypeHandler withValueType(SerializerContext property);

    public abstract JsonTypeInfo.As getInclusion();

    public abstract boolean requiresExternalId();
}
