/*
 * View callbacks receiving two ints, or an int, a string and an int.
 */
package com.pelmezo.ktv;

public interface NumericEventListener extends BaseView {


    void writeIntPair(int u, int v);

    void writeIntStringInt(int u, String k, int v);
}
