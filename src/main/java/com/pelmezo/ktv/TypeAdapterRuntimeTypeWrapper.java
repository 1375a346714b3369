package com.pelmezo.ktv;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Reads with the adapter of the declared type; writes with the adapter of the value's runtime
 * class, unless that one is only reflective and the declared one is not.
 */
public final class TypeAdapterRuntimeTypeWrapper<T> extends TypeAdapter<T> {
    public final Gson context;
    public final TypeAdapter<T> delegate;
    public final Type type;

    public TypeAdapterRuntimeTypeWrapper(Gson context, TypeAdapter<T> delegate, Type type) {
        this.context = context;
        this.delegate = delegate;
        this.type = type;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        return delegate.read(in);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void write(JsonWriter out, T value) throws IOException {
        TypeAdapter chosen = delegate;
        Type runtimeType = type;
        if (value != null && (type == Object.class || type instanceof TypeVariable<?> || type instanceof Class<?>)) {
            runtimeType = value.getClass();
        }
        if (runtimeType != type) {
            TypeAdapter runtimeAdapter = context.getAdapter(TypeToken.get(runtimeType));
            if (!isReflective(runtimeAdapter) || isReflective(delegate)) {
                chosen = runtimeAdapter;
            }
        }
        chosen.write(out, value);
    }

    public static boolean isReflective(TypeAdapter<?> adapter) {
        return adapter instanceof ReflectiveObjectAdapterFactory.ObjectAdapter
                || adapter instanceof ReflectiveTypeAdapterFactory.Adapter;
    }
}
