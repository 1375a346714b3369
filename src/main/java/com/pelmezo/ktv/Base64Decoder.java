/*
 * Decodes standard Base64 text into bytes, four input characters at a time, writing each byte to
 * an output stream; decodeToBytes collects that stream into an array.
 */
package com.pelmezo.ktv;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Decoder {

    static {
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    }

    /**
     * Maps one character to its 6-bit value: 'A' to 'Z' give 0 to 25, 'a' to 'z' give 26 to 51,
     * and '0' to '9' give 52 to 61. Any character other than '+', '/' or '=' throws.
     */
    public static int decodeChar(final char c) {
        if (c >= 'A' && c <= 'Z') {
            return c - 'A';
        } else if (c >= 'a' && c <= 'z') {
            return c - 'a' + 26;
        } else if (c >= '0' && c <= '9') {
            return c - '0' + 26 * 2;
        } else {
            switch (c) {
            case '+':
                return 62;
            case '/':
                return 63;
            case '=': // -- same as terminator
                return 0;
            default:
                throw new RuntimeException("unexpected code: " + c);
            }
        }
    }

    public static void decode(final String s, final OutputStream os) throws IOException {
        int i = 0;
        int len = s.length();
        while (true) {
            // Whitespace and control characters before each group are skipped.
            while (i < len && s.charAt(i) <= ' ')
                i++;
            if (i == len)
                break;
            // Four 6-bit values are packed into 24 bits. For values 19, 22, 5 and 46 the sum is
            // 5071214, which yields bytes 77, 97 and 110. A '=' in the third or fourth position
            // stops decoding after one or two bytes.
            int tri = (decodeChar(s.charAt(i)) << 18) + (decodeChar(s.charAt(i + 1)) << 12)
                    + (decodeChar(s.charAt(i + 2)) << 6) + (decodeChar(s.charAt(i + 3)));
            os.write((tri >> 16) & 255);
            if (s.charAt(i + 2) == '=')
                break;
            os.write((tri >> 8) & 255);
            if (s.charAt(i + 3) == '=')
                break;
            os.write(tri & 255);
            i += 4;
        }
    }

    public static byte[] decodeToBytes(final String s) {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try {
            decode(s, buf);
        } catch (IOException e) {
            throw new RuntimeException();
        }
        byte[] result = buf.toByteArray();
        try {
            buf.close();
        } catch (IOException e) {
            System.err.println("Error while decoding BASE64: " + e.toString());
        }
        return result;
    }
}
