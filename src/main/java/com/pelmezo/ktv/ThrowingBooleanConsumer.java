/*
 * Takes a boolean and may throw any Throwable, checked ones included.
 */
package com.pelmezo.ktv;

public interface ThrowingBooleanConsumer {
    void accept(boolean z) throws Throwable;
}
