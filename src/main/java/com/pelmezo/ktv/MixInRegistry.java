package com.pelmezo.ktv;

/**
 * The mix-in annotation classes of a mapper.
 */
public abstract class MixInRegistry {
}
