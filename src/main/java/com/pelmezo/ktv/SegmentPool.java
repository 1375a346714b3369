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
        next = s.next;
        s.next = null;
        count--;
        return s;
    }

    public static synchronized void recycle(Segment segment) {
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException("segment is still linked");
        }
        if (count >= MAX) {
            return;
        }
        segment.pos = 0;
        segment.limit = 0;
        segment.next = next;
        next = segment;
        count++;
    }
}
