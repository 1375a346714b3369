/*
 * Static helpers for PNG chunk handling: converting between bytes and strings in two charsets,
 * deflating or inflating byte ranges, copying streams and filtering chunk lists. Chunk type names
 * are kept as byte arrays produced by stringToBytes. All stream copying shares one buffer guarded
 * by a lock.
 */
package com.pelmezo.ktv;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class PngChunkUtil {



    public static final byte[] IHDR_TYPE = stringToBytes("IHDR");

    static {
        // PLTE is converted but not stored
        stringToBytes("PLTE");
    }

    public static final byte[] IDAT_TYPE = stringToBytes("IDAT");
    public static final byte[] IEND_TYPE = stringToBytes("IEND");

    /**
     * Shared by every copyStream call; the synchronized block keeps concurrent copies from
     * overwriting each other's data.
     */
    public static byte[] copyBuffer = new byte[4096];

    /**
     * These three read fixed positions, so s must have at least 1, 2 or 4 characters respectively,
     * or charAt throws.
     */
    public static boolean isFirstCharUpperCase(String s) {
        return Character.isUpperCase(s.charAt(0));
    }

    public static boolean isSecondCharUpperCase(String s) {
        return Character.isUpperCase(s.charAt(1));
    }

    public static boolean isFourthCharNotUpperCase(String s) {
        return !Character.isUpperCase(s.charAt(3));
    }

    /**
     * Returns the index of the first zero byte, e.g. 1 for {65, 0, 66}, or -1 when there is none.
     */
    public static int indexOfZeroByte(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            if (data[i] == 0) return i;
        }
        return -1;
    }

    public static String bytesToString(byte[] b) {
        try {
            return new String(b, PngHelper.LATIN1);
        } catch (UnsupportedEncodingException e) {
            throw new WrappedException(e);
        }
    }

    public static String bytesToStringAlt(byte[] b) {
        try {
            return new String(b, PngHelper.UTF8);
        } catch (UnsupportedEncodingException e) {
            throw new WrappedException(e);
        }
    }

    public static String bytesRangeToString(byte[] b, int offset, int len) {
        try {
            return new String(b, offset, len, PngHelper.LATIN1);
        } catch (UnsupportedEncodingException e) {
            throw new WrappedException(e);
        }
    }

    public static String bytesRangeToStringAlt(byte[] b, int offset, int len) {
        try {
            return new String(b, offset, len, PngHelper.UTF8);
        } catch (UnsupportedEncodingException e) {
            throw new WrappedException(e);
        }
    }

    public static byte[] stringToBytes(String s) {
        try {
            return s.getBytes(PngHelper.LATIN1);
        } catch (UnsupportedEncodingException e) {
            throw new WrappedException(e);
        }
    }

    /**
     * When compress is true the output is wrapped in a deflater; when false the input is wrapped
     * in an inflater. The output stream is closed before toByteArray so the deflater writes its
     * final block. Any failure, including corrupt compressed data, becomes a PngFormatException.
     */
    public static byte[] deflateOrInflate(byte[] in, int offset, int len, boolean compress) {
        try {
            InputStream iis = new ByteArrayInputStream(in, offset, len);
            if (!compress)
                iis = new InflaterInputStream(iis);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            OutputStream oos = compress ? new DeflaterOutputStream(os) : os;
            copyStream(iis, oos);
            iis.close();
            oos.close();
            return os.toByteArray();
        } catch (Exception ex) {
            throw new PngFormatException(ex);
        }
    }

    public static void copyStream(InputStream is, OutputStream os) throws IOException {
        synchronized (copyBuffer) {
            int n=0;
            // Copies until read returns -1 (or 0); neither stream is closed here.
            while ((n = is.read(copyBuffer)) > 0)
                os.write(copyBuffer, 0, n);
        }
    }

    /**
     * Builds a new list of the chunks that pass filter, keeping their original order; the input
     * list is left as is.
     */
    public static List<PngChunk> filterChunks(List<PngChunk> list, Predicate<PngChunk> filter) {
        List<PngChunk> result = new ArrayList<>();
        for (PngChunk chunk : list) {
            if (filter.test(chunk)) {
                result.add(chunk);
            }
        }
        return result;
    }

}
