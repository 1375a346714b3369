/*
 * Declares an empty interface that adds no methods to its implementers.
 */
package com.pelmezo.ktv;

public interface JsonDeserializationContext {
}
