/*
 * Converts between Java strings and C-style byte buffers. A native call finds where the C string
 * ends, so bytes past the terminator are left out when decoding. Decoding uses the platform
 * default or a named charset, and encoding always uses GBK.
 */
package com.pelmezo.ktv.thunderjni.thunderapi;

import java.io.UnsupportedEncodingException;

/**
 * 用于解决字符串编码问题
 */
public class TDStringHelper {

    /**
     * 利用c结构体的字符串默认结尾是'/0',获取去掉后面多出来的'/0',防止出现乱码
     */
    public static String fromCBytes(byte[] bytes) {
        int len = TDGetCStringLength(bytes);
        // Uses the platform default charset, unlike fromBytesWithCharset.
        return new String(bytes, 0, len);
    }

    /**
     * Passes straight to native code, which interprets type.
     */
    public static String getVisibleUnicode(byte[] bytes , int type){
        return TDGetVisibleUnicodeString(bytes , type);
    }

    /**
     * 对字符串指定字符集
     */
    public static String fromBytesWithCharset(byte[] bytes, String charsetName) throws UnsupportedEncodingException {
        int len = TDGetCStringLength(bytes);
        return new String(bytes, 0, len, charsetName);
    }

    /**
     * 指定字符串转换为字节，默认字符集为“GBK”
     */
    public static byte[] toGbkBytes(String string) throws UnsupportedEncodingException {
        // A null string gives null instead of an exception.
        if (string != null) {
            return string.getBytes("GBK");
        }
        return null;
    }

    public static native int TDGetCStringLength(byte[] bytes);

    public static native String TDGetVisibleUnicodeString(byte[] bytes ,int option);
}
