package com.pelmezo.ktv;

/**
 * A collection type handed to a type modifier.
 */
public abstract class CollectionType {
}
