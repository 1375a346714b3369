/*
 * Callback receiving a single on/off flag.
 */
package com.pelmezo.ktv;

public interface BooleanCallback {
    void setEnabled(boolean enabled);
}
