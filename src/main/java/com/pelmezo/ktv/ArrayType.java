package com.pelmezo.ktv;

/**
 * An array type handed to a type modifier.
 */
public abstract class ArrayType {
}
