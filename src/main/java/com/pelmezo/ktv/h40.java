package com.pelmezo.ktv;

/**
 * Told the type once a self-referencing class is resolved.
 */
public interface h40 {
    void V(wt type);
}
