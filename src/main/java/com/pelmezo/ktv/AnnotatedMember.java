package com.pelmezo.ktv;

/**
 * An annotated method with its parameters.
 */
public abstract class AnnotatedMember extends AnnotatedMethod {
    public abstract int getParameterCount();
}
