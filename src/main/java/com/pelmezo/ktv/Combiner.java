package com.pelmezo.ktv;

import io.reactivex.functions.BiFunction;

/**
 * Combines one item of each of two sources (RxJava's BiFunction, for Observable.zip).
 */
public interface Combiner<T1, T2, R> extends BiFunction<T1, T2, R> {
}
