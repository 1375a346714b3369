package com.pelmezo.ktv;

/**
 * One segment of a byte buffer: data a, readable bytes from b (pos) to c (limit), linked in a
 * circular list through f (next) and g (prev).
 */
public final class Segment {

    public static final int SIZE = 8192;

    public final byte[] a;
    public int b;
    public int c;
    public Segment f;
    public Segment g;

    public Segment() {
        this.a = new byte[SIZE];
    }

    /** Unlinks this segment and returns the one after it, or null if it was alone. */
    public Segment b() {
        Segment result = f != this ? f : null;
        g.f = f;
        f.g = g;
        f = null;
        g = null;
        return result;
    }

    /** Links segment after this one and returns it. */
    public Segment c(Segment segment) {
        segment.g = this;
        segment.f = f;
        f.g = segment;
        f = segment;
        return segment;
    }
}
