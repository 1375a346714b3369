package com.pelmezo.ktv;

import com.fasterxml.jackson.databind.annotation.JacksonStdImpl;

import java.io.IOException;
import java.text.DateFormat;
import java.util.Calendar;

/**
 * 用于序列化 {@link Calendar} 的实现类
 */
@JacksonStdImpl
public class CalendarSerializer extends DateTimeSerializerBase<Calendar> {

    /**
     * Shared instance with both settings null; withFormat returns a new serializer instead of
     * changing this one.
     */
    public final static CalendarSerializer instance = new CalendarSerializer();

    public CalendarSerializer() {
        this(null, null);
    }

    public CalendarSerializer(Boolean useTimestamp, DateFormat customFormat) {
        super(Calendar.class, useTimestamp, customFormat);
    }

    @Override
    public void serialize(Calendar value, JsonGenerator g, SerializerProvider provider) throws IOException {
        if (q(provider)) {
            g.writeNumber(r(value));
        } else {
            final DateFormat df = d;
            // With no custom format, the provider writes the date itself.
            if (df == null) {
                provider.writeDate(value.getTime(), g);
            } else {
                // 有必要加锁以确保在多线程环境里SimpleDateFormats不会混淆。(SimpleDateFormat不是线程安全的)
                synchronized (df) {
                    g.writeString(d.format(value.getTime()));
                }
            }
        }
    }

    /**
     * A null calendar gives 0 rather than throwing.
     */
    @Override
    public long r(Calendar value) {
        return (value == null) ? 0L : value.getTimeInMillis();
    }

    @Override
    public CalendarSerializer withFormat(Boolean timestamp, DateFormat customFormat) {
        return new CalendarSerializer(timestamp, customFormat);
    }
}
