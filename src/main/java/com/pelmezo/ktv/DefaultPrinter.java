package com.pelmezo.ktv;

/**
 * Defaults of the JSON output layout.
 */
public final class DefaultPrinter {
    /** Written between root-level values. */
    public static final OutputString ROOT_SEPARATOR = new OutputString(" ");
}
