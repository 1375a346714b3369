package com.pelmezo.ktv;

/**
 * Base of the scalar serializers with the long member names.
 */
public abstract class NonTypedScalarSerializerBase<T> extends BaseSerializer<T> {
    public NonTypedScalarSerializerBase(Class<?> type, boolean dummy) {
        super(type, dummy);
    }
}
