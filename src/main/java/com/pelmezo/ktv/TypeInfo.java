package com.pelmezo.ktv;

/**
 * Metadata of a property (required, description, index...); DEFAULT is the one with none set.
 */
public final class TypeInfo {
    public static final TypeInfo DEFAULT = new TypeInfo();
}
