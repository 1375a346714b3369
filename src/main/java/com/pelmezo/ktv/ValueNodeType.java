package com.pelmezo.ktv;

/**
 * Kinds of {@link JsonValueNode}, as {@link JsonValueNode#getValueType()} gives them.
 */
public enum ValueNodeType {
    BINARY, NUMBER
}
