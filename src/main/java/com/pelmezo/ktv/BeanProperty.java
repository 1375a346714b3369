package com.pelmezo.ktv;

/**
 * The property a JsonSerializer writes.
 */
public interface BeanProperty {
}
