package com.pelmezo.ktv;

/**
 * A serializer that finishes its set-up once it is in the cache.
 */
public interface ResolvableSerializer {
    void resolve(SerializerProvider provider) throws JsonMappingException;
}
