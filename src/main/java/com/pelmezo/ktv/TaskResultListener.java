package com.pelmezo.ktv;

/** Told the value (or the failure) that a ResultTask ends with. */
public interface TaskResultListener<T> {
    void onResult(T result);
}
