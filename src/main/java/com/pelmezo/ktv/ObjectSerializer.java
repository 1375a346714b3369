/*
 * Base serializer that writes an object's fields between a type prefix and a type suffix taken
 * from the supplied TypeIdWriter, leaving serializeFields to subclasses.
 */
package com.pelmezo.ktv;

import java.io.IOException;

public abstract class ObjectSerializer<T> extends BaseSerializer<T> {
    public ObjectSerializer(Class<T> type) {
        super(type);
    }

    // the flag only tells this constructor apart from the other one
    public ObjectSerializer(Class<?> type, boolean dummy) {
        // The unchecked cast lets callers pass a Class<?> that isn't typed as Class<T>.
        super((Class<T>) type);
    }

    @Override
    public void serialize(T object, JsonOutput generator, SerializationContext provider,
                          TypeIdWriter typeSerializer) throws IOException {
        // Prefix, fields and suffix must come in this order so that the type wrapper encloses the
        // field output.
        typeSerializer.writeTypePrefixForScalar(object, generator);
        serializeFields(object, generator, provider);
        typeSerializer.writeTypeSuffixForScalar(object, generator);
    }

}
