package com.pelmezo.ktv;

/** A key object that goes back to its pool when it is no longer used. */
public interface Poolable {
    void offer();
}
