/*
 * Declares one method, clear(), for types that can be cleared.
 */
package com.pelmezo.ktv;

public interface Clearable {

    void clear();
}
