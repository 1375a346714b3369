package com.pelmezo.ktv;

/**
 * Tells whether two values count as equal.
 */
public interface Equivalence<A, B> {
    boolean test(A a, B b);
}
