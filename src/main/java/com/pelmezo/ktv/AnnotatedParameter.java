package com.pelmezo.ktv;

/**
 * An annotated constructor or factory parameter.
 */
public abstract class AnnotatedParameter extends AnnotatedMethod {
}
