package com.pelmezo.ktv;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Kotlin's collection helpers under their short name: f is emptyList.
 */
public final class yv1 {

    private yv1() {
    }

    public static <T> List<T> f() {
        return CollectionsKt.emptyList();
    }
}
