package com.pelmezo.ktv;

/**
 * Reads one value from JSON; can give a copy reading unwrapped (renamed) properties.
 */
public abstract class ValueDeserializer<T> extends ValueReader<T> {
    public abstract ValueDeserializer<T> unwrappingDeserializer(NameMapper transformer);
}
