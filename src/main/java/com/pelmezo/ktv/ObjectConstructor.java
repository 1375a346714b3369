package com.pelmezo.ktv;

/**
 * Builds a new empty instance on each call; also usable where a {@link Provider2} is asked for.
 */
public interface ObjectConstructor<T> extends Provider2<T> {
    T construct();

    @Override
    default T get() {
        return construct();
    }
}
