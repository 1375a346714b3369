/*
 * Declares native calls that set up dot uploading and insert one record; the static block loads
 * DotUpload, then JniDotUp, on first use of the class.
 */
package com.pelmezo.dotupapp;

public class JniDotUp {
    public static native int DotUploadInit(int maxRows,String fileName,int cacheFlushCnt, int period);
    public static native int InsertDotUpData(String str);

    static
    {
        System.loadLibrary("DotUpload");
        System.loadLibrary("JniDotUp");
    }

}
