/*
 * Adds a static lookup of a native struct size by the type code of a TDStructInfo.StructType.
 */
package com.pelmezo.ktv.thunderjni.thunderapi;

/**
 * 扩展类
 */

public class TDDatabaseEx extends TDDatabase {

    public static int structSizeOf(TDStructInfo.StructType tds) {
        return getStructSize(tds.getType());
    }

    public static native int getStructSize(int nType);


}
