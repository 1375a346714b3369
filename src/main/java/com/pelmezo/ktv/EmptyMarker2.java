/*
 * Declares an empty public class with no fields or methods.
 */
package com.pelmezo.ktv;

public class EmptyMarker2 {
}
