/*
 * An int value that callers can read, overwrite and increment.
 */
package com.pelmezo.ktv;

public interface IntCounter {
    int getValue();

    int increment();

    void setValue(int i);
}
