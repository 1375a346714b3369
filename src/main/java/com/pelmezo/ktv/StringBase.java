package com.pelmezo.ktv;

/**
 * Base of the string helper facades; it holds nothing of its own.
 */
public class StringBase {
}
