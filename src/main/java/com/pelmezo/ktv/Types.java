package com.pelmezo.ktv;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

/**
 * Type helpers for the Moshi-side adapters.
 */
public final class Types {

    /** The element type of an array type, or null when the type is no array. */
    public static Type getArrayComponentType(Type type) {
        if (type instanceof GenericArrayType) {
            return ((GenericArrayType) type).getGenericComponentType();
        }
        if (type instanceof Class) {
            return ((Class<?>) type).getComponentType();
        }
        return null;
    }

    public static Class<?> getRawType(Type type) {
        return com.squareup.moshi.Types.getRawType(type);
    }
}
