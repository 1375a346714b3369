package com.pelmezo.ktv;

import java.util.Map;

/**
 * Reads an enum constant from its text.
 */
public final class EnumDeserializer {
    public final Map<String, Enum<?>> lookup;

    public EnumDeserializer(Map<String, Enum<?>> lookup) {
        this.lookup = lookup;
    }

    public static EnumDeserializer deserializerFor(Map<String, Enum<?>> lookup) {
        return new EnumDeserializer(lookup);
    }
}
