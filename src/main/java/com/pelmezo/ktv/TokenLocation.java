package com.pelmezo.ktv;

/**
 * A position in the JSON input.
 */
public abstract class TokenLocation {
}
