package com.pelmezo.ktv;

/**
 * Reads JSON input; knows where it stands.
 */
public abstract class TokenParser {
    public abstract TokenLocation getCurrentLocation();
}
