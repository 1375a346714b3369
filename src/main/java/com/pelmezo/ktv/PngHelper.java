package com.pelmezo.ktv;

/** Big-endian number reads from PNG chunk data. */
public final class PngHelper {
    public static final String LATIN1 = "ISO-8859-1";
    public static final String UTF8 = "UTF-8";

    private PngHelper() {
    }

    public static int readInt(byte[] b, int offset) {
        return ((b[offset] & 0xff) << 24) | ((b[offset + 1] & 0xff) << 16)
                | ((b[offset + 2] & 0xff) << 8) | (b[offset + 3] & 0xff);
    }

    public static int readInt2(byte[] b, int offset) {
        return ((b[offset] & 0xff) << 8) | (b[offset + 1] & 0xff);
    }

    public static int readInt1(byte[] b, int offset) {
        return b[offset] & 0xff;
    }

    /** PNG four-byte numbers are at most 2^31-1, so a read that comes out negative is bad data. */
    public static int check(int value) {
        if (value < 0) {
            throw new PngFormatException("PNG value out of range: " + value);
        }
        return value;
    }
}
