package com.pelmezo.ktv;

/**
 * Converts a value before it is written or after it is read.
 */
public interface Converter<IN, OUT> extends ValueConverter<IN, OUT> {
}
