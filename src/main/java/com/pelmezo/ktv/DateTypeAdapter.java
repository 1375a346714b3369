package com.pelmezo.ktv;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class DateTypeAdapter extends j60<Date> {
    public static final k60 FACTORY = new k60() {
        @Override
        public <T> j60<T> a(t50 gson, q70<T> typeToken) {
            // Matches java.sql.Date only, not java.util.Date; every other type gets null.
            return typeToken.c() == Date.class ? (j60<T>) new DateTypeAdapter() : null;
        }
    };
    /**
     * Month names follow the default locale. SimpleDateFormat is not thread-safe, which is why
     * both methods are synchronized.
     */
    public final DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    public DateTypeAdapter() {
    }

    @Override
    public synchronized Date b(JsonReader reader) throws IOException {
        // JSON null maps to null. Unparseable text throws KtvException wrapping the
        // ParseException.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        } else {
            try {
                java.util.Date parsed = this.dateFormat.parse(reader.nextString());
                return new Date(parsed.getTime());
            } catch (ParseException e) {
                throw new KtvException(e);
            }
        }
    }

    @Override
    public synchronized void d(JsonWriter writer, Date date) throws IOException {
        // A null date is written as JSON null.
        String formatted = date == null ? null : this.dateFormat.format(date);
        writer.value(formatted);
    }
}
