package com.pelmezo.ktv;

/**
 * Marker interface without any methods or fields.
 */
public interface Marker { }
