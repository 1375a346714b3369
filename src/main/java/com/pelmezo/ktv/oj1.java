package com.pelmezo.ktv;

import io.reactivex.functions.Consumer;

/**
 * RxJava's Consumer under its short name.
 */
public interface oj1<T> extends Consumer<T> {
}
