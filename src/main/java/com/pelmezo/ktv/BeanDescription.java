package com.pelmezo.ktv;

/**
 * Describes a class for mapping; getClassInfo() is its annotated class.
 */
public abstract class BeanDescription {
    public abstract AnnotatedClass getClassInfo();
}
