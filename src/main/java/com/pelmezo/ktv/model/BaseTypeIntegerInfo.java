/*
 * Holds a single int as a struct-mapped record; its unit size is asked of TDDatabaseEx for the
 * IntegerInfo struct type, not computed from the Java field.
 */
package com.pelmezo.ktv.model;

import com.pelmezo.ktv.thunderjni.thunderapi.TDDatabaseEx;
import com.pelmezo.ktv.thunderjni.thunderapi.TDStructInfo;

import struct.StructClass;
import struct.StructField;

@StructClass
public class BaseTypeIntegerInfo extends BaseInfo {
    @StructField
    public int value;

    public static int getUnitSize() {
        return TDDatabaseEx.structSizeOf(TDStructInfo.StructType.IntegerInfo);
    }

    @Override
    public String toString() {
        return "BaseTypeIntegerInfo{" +
                "value=" + value +
                '}';
    }
}
