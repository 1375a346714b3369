package com.pelmezo.ktv;

/**
 * Describes a class for mapping; s() is its annotated class.
 */
public abstract class BeanDescription {
    public abstract AnnotatedClass s();
}
