package com.pelmezo.ktv;

/**
 * A JsonSerializer that finishes its set-up once the provider is known.
 */
public interface ResolvableJsonSerializer {
    void resolve(SerializationContext provider) throws ValueMappingException;
}
