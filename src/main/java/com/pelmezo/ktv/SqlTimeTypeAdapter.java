/*
 * Lets Gson write java.sql.Time as a 12-hour string such as "02:30:05 PM" and parse that same
 * shape back. FACTORY supplies a fresh adapter only when the raw type is exactly java.sql.Time and
 * returns null for every other type, so Gson moves on to its other factories.
 */
package com.pelmezo.ktv;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SqlTimeTypeAdapter extends TypeAdapter<java.sql.Time> {
	public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
		@Override
		public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
			// Raw-type equality, not assignability, so subclasses of java.sql.Time are not
			// matched.
			return typeToken.getRawType() == java.sql.Time.class
					? (TypeAdapter<T>) new SqlTimeTypeAdapter()
					: null;
		}
	};

	/**
	 * SimpleDateFormat keeps mutable state, which is why read and write are synchronized on the
	 * adapter; it uses the default locale and time zone, so the AM/PM text and the stored
	 * millisecond value depend on the device.
	 */
	public final DateFormat dateFormat = new SimpleDateFormat("hh:mm:ss a");

	@Override
	public synchronized java.sql.Time read(JsonReader in) throws IOException {
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			return null;
		}
		try {
			// A string that does not match the pattern is rethrown as JsonSyntaxException.
			Date date = dateFormat.parse(in.nextString());
			// The parsed Date carries only a time of day, and the Time is built from its
			// millisecond value.
			return new java.sql.Time((date.getTime()));
		} catch (ParseException e) {
			throw new JsonSyntaxException(e);
		}
	}

	@Override
	public synchronized void write(JsonWriter out, java.sql.Time value) throws IOException {
		// A null Time is written as JSON null, matching the null branch in read.
		out.value(value == null ? null : dateFormat.format(value));
	}
}
