/*
 * Names the two color gamuts the code can use: sRGB and Display P3.
 */
package com.pelmezo.ktv;

public enum ColorGamut {

    SRGB,

    DISPLAY_P3,
}
