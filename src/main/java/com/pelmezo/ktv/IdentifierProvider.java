package com.pelmezo.ktv;

/**
 * A source of a device identifier.
 */
public interface IdentifierProvider {

    String getIdentifier() throws Throwable;
}
