/*
 * Converts between Java strings and the byte encodings used by the struct models. The charset is
 * chosen from a language code stored in the high four bits of a media-type byte. The static
 * useUTF8 flag is shared by all callers. When it is set, decoding ignores the language and goes
 * through TDStringHelper.fromCBytes instead of GB18030. Callers that hold only a media byte first
 * go through getLanguageTypeByMediaType.
 */
package com.pelmezo.ktv.model;

import com.pelmezo.ktv.thunderjni.thunderapi.TDStringHelper;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

public class BaseInfo implements Serializable {
    public static final int LanguageType_Chinese = 0;
    public static final int LanguageType_Japanese = 1;
    public static final int LanguageType_Korean = 2;
    public static final int LanguageType_UTF8 = 100;

    /**
     * This is a process-wide switch that only the decoding methods read; the encoding methods
     * never look at it.
     */
    public static boolean useUTF8 = false;

    public static void setUseUTF8(boolean useUTF8) {
        BaseInfo.useUTF8 = useUTF8;
    }

    /**
     * Shifts the language into the upper nibble, so Japanese (1) becomes 0x10; only codes 0 to 15
     * survive the cast to byte intact.
     */
    public static byte getMediaTypeByLanguageType(int languageType) {
        // 语言类型存放在媒体类型的高4位
        return (byte) (languageType << 4);
    }

    /**
     * 最大返回15
     */
    public static int getMediaType(int mediaType) {
        // Keeps only the low nibble and drops the language bits, so 0x23 gives 3.
        return mediaType & 0x0f;
    }

    public static byte getLanguageTypeByMediaType(byte mediaType) {
        // A byte of -1 (0xFF) maps to Chinese. Java's >> keeps the sign, so without this check it
        // would give -1. Bytes from 0x80 to 0xFE still give negative codes, and those match no
        // language case below.
        if (mediaType == -1) {
            return 0;
        }
        return (byte) (mediaType >> 4);
    }

    public static byte[] getBytesWithLanguageType(String str, int languageType) throws UnsupportedEncodingException {
        // GBK is both the Chinese choice and the fallback for any unlisted code, including
        // LanguageType_UTF8. A charset the runtime lacks surfaces as UnsupportedEncodingException.
        String charset = "GBK";
        switch (languageType) {
            case LanguageType_Chinese:
                charset = "GBK";
                break;
            case LanguageType_Japanese:
                charset = "SHIFT-JIS";
                break;
            case LanguageType_Korean:
                charset = "KSC5601";
                break;
        }
        return str.getBytes(charset);
    }

    public static byte[] getBytesWithMediaType(String str, byte mediaType) throws UnsupportedEncodingException {
        int languageType = getLanguageTypeByMediaType(mediaType);
        return getBytesWithLanguageType(str, languageType);
    }

    public static String byteToString(byte[] byteStr, int languageType) {
        String re = null;
        // With useUTF8 set, languageType is ignored. Otherwise any unlisted code, such as
        // LanguageType_UTF8 or a negative value, returns null.
        if (useUTF8) {
            return byteToString(byteStr);
        }
        switch (languageType) {
            case LanguageType_Chinese:
                re = byteToStringGBK(byteStr);
                break;
            case LanguageType_Japanese:
            case LanguageType_Korean:
                re = TDStringHelper.getVisibleUnicode(byteStr, languageType);
                break;
        }
        return re;
    }

    /**
     * Decoding failures are swallowed and reported as null.
     */
    public static String byteToString(byte[] byteStr, String charset) {
        String re = null;
        try {
            re = TDStringHelper.fromBytesWithCharset(byteStr, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return re;
    }

    public static String byteToStringByMediaType(byte[] byteStr, byte mediaType) {
        int language = getLanguageTypeByMediaType(mediaType);
        return byteToString(byteStr, language);
    }

    public static String byteToStringGBK(byte[] byteStr) {
        String re = null;
        // Null or empty input returns null, not an empty string.
        if (null != byteStr && byteStr.length != 0) {
            try {
                // Decodes with GB18030, a superset of the GBK charset used for encoding.
                re = TDStringHelper.fromBytesWithCharset(byteStr, "GB18030");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        return re;
    }

    public static String byteToStringNoSet(byte[] byteStr) {
        String re = null;
        if (null != byteStr && byteStr.length != 0) {
            re = TDStringHelper.fromCBytes(byteStr);
        }
        return re;
    }

    public static String byteToString(byte[] byteStr) {
        String re = null;
        if (useUTF8) {
            re = byteToStringNoSet(byteStr);
        } else {
            re = byteToStringGBK(byteStr);
        }
        return re;
    }

    public static String bytesToStringForHandInput(byte[] byteStr) {
        String re = null;
        // Always decodes with GB18030, whatever useUTF8 says; bytesToStringForDrink below does the
        // same.
        re = byteToStringGBK(byteStr);
        return re;
    }

    public static String bytesToStringForDrink(byte[] byteStr) {
        String re = null;
        re = byteToStringGBK(byteStr);
        return re;

    }

    /**
     * Re-encodes a string that was decoded as GBK back into its raw bytes, then decodes those
     * bytes with the charset implied by mediaType. Null or empty input is returned unchanged.
     */
    public static String getStringByMediaTypeFromGbkErrorString(String error, byte mediaType) {
        if (error != null && error.length() > 0) {
            byte[] bytes = null;
            try {
                bytes = error.getBytes("GBK");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return byteToStringByMediaType(bytes, mediaType);
        }
        return error;
    }

    public static int byteArrayToInt(byte[] b, int offset) {
        // Reads four bytes as a little-endian int, so {0x01,0x02,0x00,0x00} gives 0x0201 = 513;
        // offset+3 must lie inside the array.
        return b[offset] & 0xFF |
                (b[offset + 1] & 0xFF) << 8 |
                (b[offset + 2] & 0xFF) << 16 |
                (b[offset + 3] & 0xFF) << 24;
    }
}
