/*
 * Extends Kotlin's Sequence with a, which maps an int page to another Sequence.
 */
package com.pelmezo.ktv;

import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

public interface j02<T> extends Sequence<T> {

    @NotNull
    Sequence<T> a(int page);

}
