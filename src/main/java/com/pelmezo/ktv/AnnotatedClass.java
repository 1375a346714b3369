package com.pelmezo.ktv;

/**
 * A class with its mapping annotations.
 */
public abstract class AnnotatedClass {
}
