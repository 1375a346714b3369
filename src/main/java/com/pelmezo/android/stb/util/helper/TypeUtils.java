package com.pelmezo.android.stb.util.helper;

/**
 * 4-byte int packing for the native-style structs the app writes to files (little-endian, as the
 * box's C structs).
 */
public class TypeUtils {

    public static void int2Bytes(int value, byte[] out, int offset) {
        out[offset] = (byte) value;
        out[offset + 1] = (byte) (value >>> 8);
        out[offset + 2] = (byte) (value >>> 16);
        out[offset + 3] = (byte) (value >>> 24);
    }

    public static int bytes2Int(byte[] in, int offset) {
        return (in[offset] & 0xff)
                | (in[offset + 1] & 0xff) << 8
                | (in[offset + 2] & 0xff) << 16
                | (in[offset + 3] & 0xff) << 24;
    }
}
