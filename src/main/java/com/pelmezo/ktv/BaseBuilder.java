package com.pelmezo.ktv;

/**
 * Base of a result built for a request (see {@link RequestCallback}).
 */
public abstract class BaseBuilder {
}
