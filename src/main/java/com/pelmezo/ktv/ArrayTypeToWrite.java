package com.pelmezo.ktv;

/**
 * An array type handed to a serializer modifier.
 */
public abstract class ArrayTypeToWrite {
}
