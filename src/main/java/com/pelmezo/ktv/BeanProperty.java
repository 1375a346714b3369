package com.pelmezo.ktv;

/**
 * The property a short-name serializer writes.
 */
public interface BeanProperty {
}
