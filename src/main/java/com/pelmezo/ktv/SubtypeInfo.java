package com.pelmezo.ktv;

/**
 * A subtype known for a base type.
 */
public abstract class SubtypeInfo {
}
