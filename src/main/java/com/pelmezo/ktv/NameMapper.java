package com.pelmezo.ktv;

/**
 * Renames properties, e.g. with a prefix for unwrapped ones.
 */
public interface NameMapper {
    PropertyKey transform(String name);
}
