/*
 * Converts java.sql.Date to and from JSON strings for Gson using the pattern "MMM d, yyyy" in the
 * default locale, and maps JSON null to null in both directions.
 */
package com.pelmezo.ktv;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class DateTypeAdapter extends TypeAdapter<Date> {
    /**
     * Matches only the exact raw type java.sql.Date, not java.util.Date or other subclasses;
     * returning null lets Gson try its other factories.
     */
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new DateTypeAdapter() : null;
        }
    };
    /**
     * SimpleDateFormat keeps mutable state while parsing and formatting, so read and write are
     * synchronized on the adapter that owns it.
     */
    public final DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    public DateTypeAdapter() {
    }

    @Override
    public synchronized Date read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        } else {
            try {
                java.util.Date parsed = this.dateFormat.parse(reader.nextString());
                return new Date(parsed.getTime());
            } catch (ParseException e) {
                // A string that does not match the pattern becomes a KtvException.
                throw new KtvException(e);
            }
        }
    }

    @Override
    public synchronized void write(JsonWriter writer, Date date) throws IOException {
        String formatted = date == null ? null : this.dateFormat.format(date);
        writer.value(formatted);
    }
}
