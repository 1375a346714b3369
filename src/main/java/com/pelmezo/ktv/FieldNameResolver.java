/*
 * Declares a single callback that maps a reflected field to a name string.
 */
package com.pelmezo.ktv;

import java.lang.reflect.Field;

public interface FieldNameResolver {
    String resolveName(Field field);
}
