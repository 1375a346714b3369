package com.pelmezo.ktv;

import io.reactivex.annotations.NonNull;

/**
 * A functional interface (callback) that returns a boolean value for the
 * input value it receives.
 *
 * @param <T> the value type
 */
public interface Predicate<T> {
    /**
     * Test the given input value and return a boolean.
     * @param t the value
     * @return the boolean result
     * @throws Exception on error
     */
    boolean test(@NonNull T t) throws Exception;
}
