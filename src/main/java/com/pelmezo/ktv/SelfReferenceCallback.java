package com.pelmezo.ktv;

/**
 * Told the type once a self-referencing class is resolved.
 */
public interface SelfReferenceCallback {
    void setReference(ResolvedType type);
}
