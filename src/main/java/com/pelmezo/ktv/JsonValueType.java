package com.pelmezo.ktv;

/**
 * Kinds of {@link JsonValueNode}.
 */
public enum JsonValueType {
    BINARY, NUMBER
}
