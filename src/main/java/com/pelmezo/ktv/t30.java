package com.pelmezo.ktv;

/**
 * Base of the short-name serializers that know the type they handle.
 */
public abstract class t30<T> extends bu<T> {
    public final Class<T> handledType;

    @SuppressWarnings("unchecked")
    public t30(Class<?> type) {
        this.handledType = (Class<T>) type;
    }

    @SuppressWarnings("unchecked")
    public t30(wt type) {
        this.handledType = (Class<T>) type.q();
    }
}
