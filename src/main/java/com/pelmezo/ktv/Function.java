package com.pelmezo.ktv;

/**
 * The app's mapping function for Rx operators: RxJava's Function, so it goes straight into
 * map/flatMap/concatMap.
 */
public interface Function<T, R> extends io.reactivex.functions.Function<T, R> {
}
