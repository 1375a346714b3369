package com.pelmezo.ktv;

/**
 * A string prepared for output.
 */
public interface SerializedValue {
}
