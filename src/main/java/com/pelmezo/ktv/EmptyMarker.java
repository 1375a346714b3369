package com.pelmezo.ktv;

/**
 * Marker type with no members; implementing it adds no methods.
 */
public interface EmptyMarker { }
