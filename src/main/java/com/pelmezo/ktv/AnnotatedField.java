package com.pelmezo.ktv;

/**
 * An annotated field.
 */
public abstract class AnnotatedField extends AnnotatedMethod {
}
