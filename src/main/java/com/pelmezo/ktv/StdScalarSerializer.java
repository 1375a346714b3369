package com.pelmezo.ktv;

/**
 * Base of the JsonSerializers that write one scalar value.
 */
public abstract class StdScalarSerializer<T> extends StdSerializer<T> {
    public StdScalarSerializer(Class<T> type) {
        super(type);
    }
}
