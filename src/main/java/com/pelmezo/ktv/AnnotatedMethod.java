package com.pelmezo.ktv;

/**
 * An annotated member of a class: a method, field or constructor parameter.
 */
public abstract class AnnotatedMethod {
    public abstract Class<?> getRawType();

    public abstract String getName();
}
