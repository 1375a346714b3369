package com.pelmezo.ktv;

/**
 * A parser as properties see it.
 */
public abstract class StreamParser extends Parser {
}
