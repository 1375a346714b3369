package com.pelmezo.ktv;

/**
 * Base of the JsonSerializers that know the type they handle.
 */
public abstract class StdSerializer<T> extends JsonSerializer<T> {
    public final Class<T> handledType;

    @SuppressWarnings("unchecked")
    public StdSerializer(Class<?> type) {
        this.handledType = (Class<T>) type;
    }

    @SuppressWarnings("unchecked")
    public StdSerializer(ResolvedType type) {
        this.handledType = (Class<T>) type.getRawClass();
    }
}
