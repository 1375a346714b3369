package com.pelmezo.ktv;

/**
 * Standard sRGB and the wider Display P3 gamut.
 */
public enum ColorSpace2 {

    SRGB,

    DISPLAY_P3,
}
