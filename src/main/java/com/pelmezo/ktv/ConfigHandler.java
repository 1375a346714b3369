package com.pelmezo.ktv;

/**
 * A handler that a configuration chains.
 */
public abstract class ConfigHandler {
}
