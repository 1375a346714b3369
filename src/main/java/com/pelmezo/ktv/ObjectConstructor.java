package com.pelmezo.ktv;

/**
 * Builds a new empty instance on each call; also usable where an {@link InstanceProvider} is asked for.
 */
public interface ObjectConstructor<T> extends InstanceProvider<T> {
    T construct();

    @Override
    default T get() {
        return construct();
    }
}
