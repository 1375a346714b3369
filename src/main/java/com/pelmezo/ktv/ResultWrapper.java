package com.pelmezo.ktv;

import androidx.annotation.Nullable;

/** What a ResultTask's job gave: a value or the exception it failed with. */
public final class ResultWrapper<V> {
    @Nullable
    private final V value;
    @Nullable
    private final Throwable exception;

    public ResultWrapper(V value) {
        this.value = value;
        this.exception = null;
    }

    public ResultWrapper(Throwable exception) {
        this.value = null;
        this.exception = exception;
    }

    @Nullable
    public V getValue() {
        return value;
    }

    @Nullable
    public Throwable getException() {
        return exception;
    }
}
