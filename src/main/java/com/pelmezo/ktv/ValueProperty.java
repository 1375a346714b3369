package com.pelmezo.ktv;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ValueProperty<V> extends e02<V>, ux1<V> {

    public V get();

    @Nullable
    @SinceKotlin
    Object getDelegate();

    @NotNull
    PropertyGetter<V> getGetter();

    /**
     * A getter is tied to the same value type V as its property.
     */
    public interface PropertyGetter<V> extends e02.a<V>, ux1<V> {
    }
}
