package com.pelmezo.ktv;

/**
 * Kotlin's null checks under their short names: e checks a parameter, c a value.
 */
public final class cz1 {

    private cz1() {
    }

    public static void e(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void c(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }
}
