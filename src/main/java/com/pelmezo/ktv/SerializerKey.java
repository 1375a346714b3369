package com.pelmezo.ktv;

/**
 * Cache key of a serializer: a raw class or a full type, typed (with type id) or not.
 */
public final class SerializerKey {
    public final Object type;
    public final boolean typed;

    public SerializerKey(Class<?> type, boolean typed) {
        this.type = type;
        this.typed = typed;
    }

    public SerializerKey(JavaType type, boolean typed) {
        this.type = type;
        this.typed = typed;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SerializerKey)) {
            return false;
        }
        SerializerKey other = (SerializerKey) o;
        return typed == other.typed && type.equals(other.type);
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 2 + (typed ? 1 : 0);
    }
}
