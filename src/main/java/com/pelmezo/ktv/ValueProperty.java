/*
 * Describes a receiverless Kotlin property of type V that is also a zero-argument function; get
 * reads the value, getGetter exposes its getter, and getDelegate may return null.
 */
package com.pelmezo.ktv;


import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty0;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ValueProperty<V> extends KProperty0<V>, Function0<V> {

    public V get();

    @Nullable
    @SinceKotlin(version = "1.1")
    Object getDelegate();

    @NotNull
    PropertyGetter<V> getGetter();

    public interface PropertyGetter<V> extends KProperty0.Getter<V>, Function0<V> {
    }
}
