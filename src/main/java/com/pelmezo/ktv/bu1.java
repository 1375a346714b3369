package com.pelmezo.ktv;

/**
 * A subscriber that takes every value: on subscription it requests Long.MAX_VALUE.
 */
public abstract class bu1<T> implements bi1<T> {

    public r42 upstream;

    @Override
    public final void b(r42 s) {
        if (et1.h(upstream, s)) {
            upstream = s;
            s.c(Long.MAX_VALUE);
        }
    }
}
