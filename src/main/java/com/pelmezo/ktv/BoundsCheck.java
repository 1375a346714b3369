package com.pelmezo.ktv;

/**
 * Checks that offset and byteCount lie within an array or buffer of the given size.
 */
public final class BoundsCheck {

    private BoundsCheck() {
    }

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(
                    "size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
