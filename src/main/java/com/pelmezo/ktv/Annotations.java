package com.pelmezo.ktv;

/**
 * The annotations of a class or member.
 */
public interface Annotations {
}
