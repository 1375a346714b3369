package com.pelmezo.ktv;

/**
 * A property a type modifier may change.
 */
public abstract class ModifiableProperty {
}
