package com.pelmezo.ktv;

/**
 * Marker for fragments that show their own picked-songs entry: CommonActivity shows the
 * floating picked-songs counter only over fragments without it.
 */
public interface FragmentCallbacks {
}
