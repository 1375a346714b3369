package com.pelmezo.ktv;

/**
 * Marker type; it declares no members.
 */
public interface CallbackInterface {
}
