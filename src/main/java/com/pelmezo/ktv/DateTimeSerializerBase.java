package com.pelmezo.ktv;

import com.fasterxml.jackson.databind.SerializationFeature;

import java.text.DateFormat;

/**
 * Base of the date serializers: a timestamp or text, by the serializer's own setting, else by its
 * custom format, else by the provider's WRITE_DATES_AS_TIMESTAMPS.
 */
public abstract class DateTimeSerializerBase<T> extends BaseSerializer<T> {
    public final Boolean useTimestamp;
    public final DateFormat customFormat;

    public DateTimeSerializerBase(Class<T> type, Boolean useTimestamp, DateFormat customFormat) {
        super(type);
        this.useTimestamp = useTimestamp;
        this.customFormat = customFormat;
    }

    /** Whether the value is written as a timestamp. */
    public boolean asTimestamp(SerializerProvider provider) {
        if (useTimestamp != null) {
            return useTimestamp;
        }
        if (customFormat != null) {
            return false;
        }
        return provider.isEnabled(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
    }

    public abstract long timestamp(T value);

    public abstract DateTimeSerializerBase<T> withFormat(Boolean timestamp, DateFormat customFormat);
}
