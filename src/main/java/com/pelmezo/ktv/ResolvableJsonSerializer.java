package com.pelmezo.ktv;

/**
 * A short-name serializer that finishes its set-up once the provider is known.
 */
public interface ResolvableJsonSerializer {
    void resolve(SerializationContext provider) throws ValueMappingException;
}
