/*
 * Lists three cache choices, SOURCE, TRANSFORMED and NONE, with no behavior attached.
 */
package com.pelmezo.ktv;

public enum CacheStrategy {
    SOURCE,

    TRANSFORMED,

    NONE
}
