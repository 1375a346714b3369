package com.pelmezo.ktv;

/**
 * A load whose result is of type T; LoadCallback is told about it.
 */
public interface LoadTask<T> {
}
