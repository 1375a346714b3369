package com.pelmezo.ktv;

import org.jetbrains.annotations.NotNull;

public interface j02<T> extends m02<T> {

    /**
     * The result for the given page is declared non-null.
     */
    @NotNull
    m02<T> a(int page);

}
