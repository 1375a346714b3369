package com.pelmezo.ktv;

/**
 * Base of the number conversion facade; it holds nothing of its own.
 */
public class StringConversionsBase {
}
