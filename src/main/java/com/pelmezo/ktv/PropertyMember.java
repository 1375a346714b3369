package com.pelmezo.ktv;

/**
 * The member a settable property writes through.
 */
public abstract class PropertyMember {
}
