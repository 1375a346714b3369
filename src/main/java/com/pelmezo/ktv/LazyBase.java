package com.pelmezo.ktv;

/**
 * Base of the sequence helper facade; it holds nothing of its own.
 */
public class LazyBase {
}
