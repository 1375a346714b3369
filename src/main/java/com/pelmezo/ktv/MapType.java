package com.pelmezo.ktv;

/**
 * A map type handed to a type modifier.
 */
public abstract class MapType {
}
