package com.pelmezo.ktv;

/**
 * A class with its annotations, as type handling reads it.
 */
public abstract class ClassInfo {
}
