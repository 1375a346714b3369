package com.pelmezo.ktv;

/**
 * The name of a property.
 */
public abstract class PropertyKey {
}
