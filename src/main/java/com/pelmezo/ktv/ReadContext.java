package com.pelmezo.ktv;

/**
 * The context of one read, as properties see it.
 */
public abstract class ReadContext extends DecodingContext {
}
