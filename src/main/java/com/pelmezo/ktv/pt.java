package com.pelmezo.ktv;

/**
 * Describes a class for mapping; s() is its annotated class.
 */
public abstract class pt {
    public abstract AnnotatedClass s();
}
