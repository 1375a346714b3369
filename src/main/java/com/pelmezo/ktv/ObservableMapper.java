package com.pelmezo.ktv;

import io.reactivex.Observable;

import io.reactivex.annotations.NonNull;

/**
 * Converts an {@link Observable} into a value of another type.
 *
 * @param <T> the input value type
 * @param <R> the output value type
 */
public interface ObservableMapper<T, R> {

    /**
     * Converts the given Observable into the result value.
     *
     * @param observable the Observable source to process
     * @return the converted value
     */
    @NonNull
    R map(@NonNull Observable<T> observable);

}
