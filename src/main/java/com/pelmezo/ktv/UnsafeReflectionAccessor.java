package com.pelmezo.ktv;

import java.lang.reflect.AccessibleObject;

/**
 * Reflection access on Java 9 and later: members of the app's own classes still open with
 * setAccessible, which is all the Gson-side adapters need.
 */
public final class UnsafeReflectionAccessor extends ReflectionAccessor {
    @Override
    public void makeAccessible(AccessibleObject ao) {
        try {
            ao.setAccessible(true);
        } catch (RuntimeException e) {
            throw new com.google.gson.JsonIOException("Failed making " + ao + " accessible", e);
        }
    }
}
