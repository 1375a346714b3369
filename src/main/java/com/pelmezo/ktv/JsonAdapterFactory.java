package com.pelmezo.ktv;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;

/**
 * Makes the adapter that a {@link JsonAdapter} annotation names: a TypeAdapter class is used as
 * it is, a TypeAdapterFactory class is asked for the annotated type.
 */
public final class JsonAdapterFactory {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public TypeAdapter<?> createAdapter(ConstructorConstructor constructorConstructor, Gson gson,
                                        TypeToken<?> type, JsonAdapter annotation) {
        Object instance = constructorConstructor.get(TypeToken.get(annotation.value())).construct();
        TypeAdapter<?> adapter;
        if (instance instanceof TypeAdapter) {
            adapter = (TypeAdapter<?>) instance;
        } else if (instance instanceof TypeAdapterFactory) {
            adapter = ((TypeAdapterFactory) instance).create(gson, (TypeToken) type);
        } else {
            throw new IllegalArgumentException("Invalid attempt to bind an instance of "
                    + instance.getClass().getName() + " as a @JsonAdapter for " + type
                    + ". @JsonAdapter value must be a TypeAdapter or TypeAdapterFactory.");
        }
        if (adapter != null && annotation.nullSafe()) {
            adapter = adapter.nullSafe();
        }
        return adapter;
    }
}
