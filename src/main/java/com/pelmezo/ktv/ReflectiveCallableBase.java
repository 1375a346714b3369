/*
 * Abstract Kotlin property-reference base that implements KProperty without adding behaviour; each
 * constructor forwards its arguments unchanged to PropertyReference.
 */
package com.pelmezo.ktv;

import kotlin.jvm.internal.PropertyReference;
import kotlin.reflect.KProperty;

import kotlin.SinceKotlin;

public abstract class ReflectiveCallableBase extends PropertyReference implements KProperty {
    public ReflectiveCallableBase() {
    }

    @SinceKotlin(version = "1.4")
    public ReflectiveCallableBase(Object receiver) {
        super(receiver);
    }

    /**
     * Receiver, owning class, property name, signature and flags are passed through exactly as
     * given.
     */
    @SinceKotlin(version = "1.4")
    public ReflectiveCallableBase(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
