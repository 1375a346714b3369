package com.pelmezo.ktv;

/**
 * What a created RxFlowable does with values that its subscriber has not asked for yet; each stands for
 * RxJava's BackpressureStrategy of the same name.
 */
public enum BackpressureMode {
    MISSING,
    ERROR,
    BUFFER,
    DROP,
    LATEST
}
