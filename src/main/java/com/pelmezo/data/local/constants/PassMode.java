/*
 * Lists four pass states: entering, exiting and their in-progress variants.
 */
package com.pelmezo.data.local.constants;

public enum PassMode{
    PASS_ENTER,
    PASS_EXIT,
    PASS_ING_ENTER,
    PASS_ING_EXIT;

    PassMode() {
    }
}
