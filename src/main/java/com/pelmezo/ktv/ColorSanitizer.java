/*
 * Returns zero for values whose hex text begins with 1, otherwise the value unchanged.
 */
package com.pelmezo.ktv;

public abstract class ColorSanitizer {
    public static final int sanitize(int value) {
        String hex = Integer.toHexString(value);
        return hex.startsWith("1") ? 0x00000000 : value;
    }
}
