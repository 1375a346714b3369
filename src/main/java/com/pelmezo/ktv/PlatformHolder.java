package com.pelmezo.ktv;

import kotlin.internal.PlatformImplementations;
import kotlin.internal.PlatformImplementationsKt;

/**
 * The platform functions of the Kotlin runtime (addSuppressed and the like).
 */
public final class PlatformHolder {

    public static final PlatformImplementations implementations = PlatformImplementationsKt.IMPLEMENTATIONS;

    private PlatformHolder() {
    }
}
