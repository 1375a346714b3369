/*
 * Concrete subclass of SerializerHolderBase that adds no members.
 */
package com.pelmezo.ktv;

public class BaseSerializerHolder extends SerializerHolderBase {
}
