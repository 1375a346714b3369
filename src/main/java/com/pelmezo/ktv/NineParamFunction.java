/*
 * Function type with nine parameter types and result R, declaring nothing of its own.
 */
package com.pelmezo.ktv;

import kotlin.Function;

public interface NineParamFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> extends Function<R> {}
