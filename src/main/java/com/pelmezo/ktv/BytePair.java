/*
 * Immutable holder pairing two byte arrays, exposed both as public final fields and through
 * getters; the constructor stores the arrays without copying them.
 */
package com.pelmezo.ktv;

public final class BytePair {

    public final byte[] firstBytes;
    public final byte[] secondBytes;

    public BytePair(byte[] first, byte[] second) {
        this.firstBytes = first;
        this.secondBytes = second;
    }

    public byte[] getFirstBytes() {
        return firstBytes;
    }

    public byte[] getSecondBytes() {
        return secondBytes;
    }
}
