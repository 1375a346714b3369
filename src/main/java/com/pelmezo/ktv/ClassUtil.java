package com.pelmezo.ktv;

import java.util.Collections;
import java.util.Iterator;

/**
 * Class helpers of the JSON mapping.
 */
public final class ClassUtil {

    public static <T> Iterator<T> emptyIterator() {
        return Collections.emptyIterator();
    }

    /** The enum class itself for a constant that has a body of its own (an anonymous subclass). */
    public static Class<? extends Enum<?>> findEnumType(Class<?> cls) {
        if (cls.getSuperclass() != Enum.class) {
            cls = cls.getSuperclass();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Enum<?>> enumType = (Class<? extends Enum<?>>) cls;
        return enumType;
    }
}
