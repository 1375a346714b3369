package com.pelmezo.ktv;

/**
 * The root name set for a configuration; DEFAULT is none.
 */
public final class RootNameConfig {
    public static final RootNameConfig DEFAULT = new RootNameConfig();
}
