package com.pelmezo.ktv;

/**
 * Remembers the root names found for classes.
 */
public abstract class RootNameCache {
}
