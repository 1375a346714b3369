package com.pelmezo.ktv;

/**
 * A map type handed to a serializer modifier.
 */
public abstract class MapTypeToWrite {
}
