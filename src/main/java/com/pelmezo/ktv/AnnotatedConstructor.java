package com.pelmezo.ktv;

/**
 * An annotated constructor.
 */
public abstract class AnnotatedConstructor extends AnnotatedMember {
}
