package com.pelmezo.ktv;

/**
 * The context a type id is resolved in.
 */
public abstract class DatabindContext {
}
