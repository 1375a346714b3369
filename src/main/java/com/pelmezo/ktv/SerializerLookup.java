package com.pelmezo.ktv;

import java.util.HashMap;
import java.util.Map;

/**
 * Read-only snapshot of a {@link SerializerCache}.
 */
public final class SerializerLookup {
    public final Map<SerializerKey, ValueSerializer<Object>> serializers;

    public SerializerLookup(Map<SerializerKey, ValueSerializer<Object>> serializers) {
        this.serializers = serializers;
    }

    public static SerializerLookup from(Map<SerializerKey, ValueSerializer<Object>> map) {
        return new SerializerLookup(new HashMap<>(map));
    }
}
