package com.pelmezo.ktv;

import com.google.gson.InstanceCreator;
import com.google.gson.ReflectionAccessFilter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;

/**
 * Gives the Gson-side adapter factories a way to build an empty instance of a type; the lookup of
 * a suitable constructor is Gson's own.
 */
public final class ConstructorConstructor {
    public final com.google.gson.internal.ConstructorConstructor delegate =
            new com.google.gson.internal.ConstructorConstructor(Collections.<Type, InstanceCreator<?>>emptyMap(),
                    true, Collections.<ReflectionAccessFilter>emptyList());

    public <T> ObjectConstructor<T> get(TypeToken<T> typeToken) {
        final com.google.gson.internal.ObjectConstructor<T> constructor = delegate.get(typeToken);
        return constructor::construct;
    }
}
