package com.pelmezo.ktv;

/** How a gradient runs from its start point to its end point: along the line, or out in circles. */
public enum GradientType {
    LINEAR,
    RADIAL
}
