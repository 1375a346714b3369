/*
 * Declares an empty class that cannot be extended and has no fields or methods.
 */
package com.pelmezo.ktv;

public final class UtilityHolder {}
