/*
 * Callback interface that receives one int value through onValue.
 */
package com.pelmezo.ktv;

public interface IntCallback {
    void onValue(int value);
}
