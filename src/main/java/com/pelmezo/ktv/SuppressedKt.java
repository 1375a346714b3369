/*
 * Kotlin-style addSuppressed helper: Intrinsics checks both arguments and throws on null, and an
 * exception is never added as suppressed to itself; any other pair goes to the platform
 * implementation.
 */
package com.pelmezo.ktv;

import kotlin.SinceKotlin;
import kotlin.internal.HidesMembers;

import org.jetbrains.annotations.NotNull;

public class SuppressedKt {
    @SinceKotlin(version = "1.3")
    @HidesMembers
    public static final void addSuppressed(@NotNull Throwable $receiver, @NotNull Throwable exception) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($receiver, "$this$addSuppressed");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, "exception");
        if ($receiver != exception) {
            PlatformHolder.implementations.addSuppressed($receiver, exception);
        }
    }
}
