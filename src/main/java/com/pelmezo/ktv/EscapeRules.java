package com.pelmezo.ktv;

/**
 * Custom escaping: the escape code of each ASCII character.
 */
public abstract class EscapeRules {
    public abstract int[] getEscapeCodes();
}
