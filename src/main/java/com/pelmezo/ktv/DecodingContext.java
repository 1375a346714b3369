package com.pelmezo.ktv;

/**
 * The context of one read.
 */
public abstract class DecodingContext {
}
