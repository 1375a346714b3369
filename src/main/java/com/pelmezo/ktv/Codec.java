package com.pelmezo.ktv;

/**
 * 编解码器接口。
 */
public interface Codec {
    /**
     * 获取字符表。
     * 
     * @return char数组表示的字符表
     */
    public char[] getAlphabet();
    
    /**
     * 获取备用字符表。
     * 
     * @return char数组表示的备用字符表
     */
    public char[] getAltAlphabet();

    /**
     * Callers should use the returned array. This interface does not say whether data is changed
     * in place.
     */
    byte[] process(byte[] data);
}
