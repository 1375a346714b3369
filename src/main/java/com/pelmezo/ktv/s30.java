package com.pelmezo.ktv;

/**
 * Base of the short-name serializers that write one scalar value.
 */
public abstract class s30<T> extends t30<T> {
    public s30(Class<T> type) {
        super(type);
    }
}
