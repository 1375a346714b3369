/*
 * Declares an empty interface with no methods or constants.
 */
package com.pelmezo.ktv;

public interface MarkerInterface2 { }
