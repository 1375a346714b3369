package com.pelmezo.ktv;

/**
 * The type parameters bound in a {@link JavaType}.
 */
public abstract class TypeBindings {
}
