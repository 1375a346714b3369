package com.pelmezo.ktv;

/**
 * Base of the scalar serializers with the long member names.
 */
public abstract class d30<T> extends BaseSerializer<T> {
    public d30(Class<?> type, boolean dummy) {
        super(type, dummy);
    }
}
