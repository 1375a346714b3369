package com.pelmezo.ktv;

/**
 * How a property's values are given object ids.
 */
public abstract class ObjectIdDescriptor {
}
