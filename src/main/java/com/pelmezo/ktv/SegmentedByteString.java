package com.pelmezo.ktv;

/**
 * A byte string kept as segments(), with a directory(): first the
 * cumulative end offset of each segment, then each segment's start position.
 */
public final class SegmentedByteString {

    final byte[][] segments;
    final int[] directory;

    public SegmentedByteString(byte[][] segments, int[] directory) {
        this.segments = segments;
        this.directory = directory;
    }

    public int[] directory() {
        return directory;
    }

    public byte[][] segments() {
        return segments;
    }
}
