/*
 * Empty class in this package; it declares no members.
 */
package com.pelmezo.ktv;

public class KtvConstants {
}
