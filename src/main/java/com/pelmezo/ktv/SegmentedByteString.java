package com.pelmezo.ktv;

/**
 * A byte string kept as segments: z() holds the segments, y() the directory, first the
 * cumulative end offset of each segment, then each segment's start position.
 */
public final class SegmentedByteString {

    final byte[][] segments;
    final int[] directory;

    public SegmentedByteString(byte[][] segments, int[] directory) {
        this.segments = segments;
        this.directory = directory;
    }

    public int[] y() {
        return directory;
    }

    public byte[][] z() {
        return segments;
    }
}
