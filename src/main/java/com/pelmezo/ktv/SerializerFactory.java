/*
 * Chooses Jackson serializers by type. findSerializer and findEnumSerializer map a class to a
 * shared string or default serializer, or to a KindSerializer whose int tag picks how a date,
 * calendar, class, enum or UUID is written. Otherwise they return a ClassLookupSerializer that
 * resolves each value's runtime class through a cache. findSerializer returns null when nothing
 * matches and failIfNotFound is false.
 */
package com.pelmezo.ktv;

import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

/**
 * 序列化器工厂
 */
public class SerializerFactory {

    public static final ValueSerializer<Object> defaultSerializer = new DefaultSerializer();

    public static final ValueSerializer<Object> stringSerializer = new StringSerializer() ;

    public static class StringSerializer extends BaseSerializer<Object> {

        public StringSerializer() {
            super(String.class, false);
        }

        @Override
        public void serialize(Object value, JsonGenerator jgen, SerializerProvider provider) throws IOException {
            // The cast throws ClassCastException for a non-String value.
            jgen.writeString((String) value);
        }

    }

    public static class ClassLookupSerializer extends BaseSerializer<Object> {
        /**
         * Serializers found so far, looked up by runtime class; replaced when a
         * lookup returns a different cache.
         */
        public transient SerializerCache serializerCache;

        public ClassLookupSerializer() {
            super(String.class, false);
            serializerCache = SerializerCache.empty();
        }

        @Override
        public void serialize(Object value, JsonGenerator jgen, SerializerProvider provider) throws IOException {
            // Keys on the runtime class, not the declared type, and a null value throws at
            // getClass. The field is read once into a local so a concurrent swap cannot split the
            // lookup.
            final Class<?> cls = value.getClass();
            SerializerCache cache = serializerCache;

            ValueSerializer<Object> ser = cache.get(cls);
            if (ser == null) {
                ser = findAndCacheSerializer(cache, cls, provider);
            }

            ser.serialize(value, jgen, provider);
        }

        public ValueSerializer<Object> findAndCacheSerializer(SerializerCache origCache, Class<?> cls, SerializerProvider provider) throws JsonMappingException {
            SerializerCache.CacheLookup lookup = origCache
                    .findOrCreate(cls, provider, null);
            SerializerCache newCache = lookup.cache;

            // findOrCreate may hand back a different cache object with the class added; the field
            // is replaced only then, so later calls find the serializer directly.
            if (origCache != newCache) {
                serializerCache = newCache;
            }
            return lookup.serializer;
        }

        public Object readResolve() {
            // The cache is transient, so after Java deserialization it would be null; this
            // rebuilds it empty so serialize can call get.
            serializerCache = SerializerCache.empty();
            return this;
        }
    }

    public static class KindSerializer extends BaseSerializer<Object> {

        // 1: Date, 2: Calendar, 3: Class, 4: Enum; anything else is written with toString()
        public final int kind;

        public KindSerializer(int kind, Class<?> type) {
            super(type, false);
            this.kind = kind;
        }

        @Override
        public void serialize(Object value, JsonGenerator jgen, SerializerProvider provider) throws IOException {
            switch (kind) {
                case 1: {
                    provider.serializeDate((Date) value, jgen);
                    break;
                }
                case 2: {
                    // Calendars are written as their epoch millisecond timestamp via the provider.
                    provider.serializeTimestamp(((Calendar) value).getTimeInMillis(), jgen);
                    break;
                }
                case 3: {
                    Class<?> clazz = (Class<?>) value;
                    jgen.writeString(clazz.getName());
                    break;
                }
                case 4: {
                    // With the feature on, an enum is written by its toString text; otherwise by
                    // its declared constant name.
                    if (provider.isEnabled(SerializationFeature.WRITE_ENUMS_USING_TO_STRING)) {
                        jgen.writeString(value.toString());
                    } else {
                        jgen.writeString(((Enum<?>) value).name());
                    }
                    break;
                }
                case 5: {
                    jgen.writeString(value.toString());
                    break;
                }
                default: {
                    jgen.writeString(value.toString());
                    break;
                }
            }
        }

    }

    public static ValueSerializer<Object> findSerializer(ModuleContext context, Class<?> cls,
                                                            boolean failIfNotFound) {
        // Null and Object give no static type to go by, so the lookup is deferred to each value's
        // runtime class.
        if (cls == null || cls == Object.class) {
            return new ClassLookupSerializer();
        }

        if (cls == String.class) {
            return stringSerializer;
        } else if (cls.isPrimitive() || Number.class.isAssignableFrom(cls)) {
            return defaultSerializer;
        }

        if (cls == Class.class) {
            return new KindSerializer(3, cls);
        }
        // Subclass checks: java.sql.Timestamp extends Date and gets kind 1; a GregorianCalendar
        // gets kind 2.
        if (Date.class.isAssignableFrom(cls)) {
            return new KindSerializer(1, cls);
        }
        if (Calendar.class.isAssignableFrom(cls)) {
            return new KindSerializer(2, cls);
        }

        if (cls == UUID.class) {
            return new KindSerializer(5, cls);
        }

        // Unmatched types such as a List get the default serializer, or null when failIfNotFound
        // is false.
        if (failIfNotFound) {
            return defaultSerializer;
        }

        return null;
    }

    public static ValueSerializer<Object> findEnumSerializer(ModuleContext context, Class<?> enumType) {
        // Enum.class itself names no concrete constants, so each value's runtime class is looked
        // up instead; a null or non-enum type gets the default serializer.
        if (enumType == Enum.class) {
            return new ClassLookupSerializer();
        }

        if (enumType != null && enumType.isEnum()) {
            return new KindSerializer(4, enumType);
        }

        return defaultSerializer;
    }

}
