package com.pelmezo.ktv;

/**
 * The context a type is resolved in.
 */
public abstract class ResolverContext {
}
