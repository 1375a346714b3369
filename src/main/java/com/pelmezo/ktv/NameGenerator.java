package com.pelmezo.ktv;

/**
 * Names the cache file of a source.
 */
public interface NameGenerator<T> {
    String generateName(T source);
}
