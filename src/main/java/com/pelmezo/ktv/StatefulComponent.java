/*
 * Contract for a component that reports whether it is ready and whether it is active, and can be
 * released.
 */
package com.pelmezo.ktv;

public interface StatefulComponent {
    boolean isReady();

    boolean isActive();

    void release();
}
