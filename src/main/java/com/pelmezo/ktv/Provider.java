/*
 * Declares a generic supplier whose get returns a Holder value.
 */
package com.pelmezo.ktv;

public interface Provider<Holder> {

    Holder get();
}
