/*
 * Enum constants numbered 0 to 3 in declaration order. The no-argument constructor takes the
 * shared counter, which each constructor advances. Enum constructors cannot read the enum's own
 * static fields, so the counter lives in a nested class.
 */
package com.pelmezo.android.stb.util.interfaces;

public enum Rotation {
    rotation_0(0),
    rotation_90,
    rotation_180,
    rotation_270;

    public static class Counter {
        public static int nextRotation;
    }

    public int rotation;

    private Rotation() {
        this(Counter.nextRotation);
    }

    private Rotation(int rotation) {
        this.rotation = rotation;
        Counter.nextRotation = rotation + 1;
    }

    public int getValue() {
        return this.rotation;
    }
}
