/*
 * Holds resolve, a two-string method that RestrictTo limits to callers in the same library.
 */
package com.pelmezo.ktv;

import androidx.annotation.RestrictTo;

public class LibraryStub {

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final String resolve(String first, String second) {
        throw null;
    }
}
