package com.pelmezo.ktv;

/**
 * RxJava's BiFunction under the short name the callers use.
 */
public interface BiFunction<T1, T2, R> extends io.reactivex.functions.BiFunction<T1, T2, R> {
}
