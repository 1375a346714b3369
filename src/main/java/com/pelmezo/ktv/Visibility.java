/*
 * The four visibility levels a Kotlin declaration can have, from public to private.
 */
package com.pelmezo.ktv;

import kotlin.SinceKotlin;

@SinceKotlin(version = "1.1")
public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}
