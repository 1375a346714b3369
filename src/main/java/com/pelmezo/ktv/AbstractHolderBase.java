package com.pelmezo.ktv;

/**
 * Base of the holders over a target of type T; it declares no members.
 */
public abstract class AbstractHolderBase<T> {
}
