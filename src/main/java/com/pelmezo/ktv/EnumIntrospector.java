package com.pelmezo.ktv;

/**
 * Finds the names given to enum constants; fills the slots of names it knows, index for index.
 */
public interface EnumIntrospector {
    String[] findEnumValues(Class<?> enumType, Enum<?>[] enumValues, String[] names);
}
