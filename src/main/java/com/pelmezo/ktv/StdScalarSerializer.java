package com.pelmezo.ktv;

/**
 * Base of the short-name serializers that write one scalar value.
 */
public abstract class StdScalarSerializer<T> extends StdSerializer<T> {
    public StdScalarSerializer(Class<T> type) {
        super(type);
    }
}
