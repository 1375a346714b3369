package com.pelmezo.ktv;

import com.fasterxml.jackson.databind.type.TypeFactory;

/**
 * Converts a value before it is written (JsonSerializers).
 */
public interface ValueConverter<IN, OUT> {
    OUT convert(IN value);

    /** The type of the converted values. */
    ResolvedType getOutputType(TypeFactory typeFactory);
}
