package com.pelmezo.ktv;

/**
 * A resolved Java type (JsonSerializers and type handling).
 */
public abstract class ResolvedType {
    /** The raw class. */
    public abstract Class<?> getRawClass();

    /** Whether the type is java.lang.Object. */
    public abstract boolean isJavaLangObject();
}
