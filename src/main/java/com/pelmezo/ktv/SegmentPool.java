package com.pelmezo.ktv;

/**
 * Takes back segments that a buffer has used up (recycle), and hands them out again (take).
 */
public final class SegmentPool {

    static final int MAX = 8;
    static Segment next;
    static int count;

    private SegmentPool() {
    }

    public static synchronized Segment take() {
        Segment s = next;
        if (s == null) {
            return new Segment();
        }
        next = s.f;
        s.f = null;
        count--;
        return s;
    }

    public static synchronized void recycle(Segment segment) {
        if (segment.f != null || segment.g != null) {
            throw new IllegalArgumentException("segment is still linked");
        }
        if (count >= MAX) {
            return;
        }
        segment.b = 0;
        segment.c = 0;
        segment.f = next;
        next = segment;
        count++;
    }
}
