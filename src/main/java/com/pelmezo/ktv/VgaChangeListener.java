/*
 * Receives a text message together with a long amount through one callback.
 */
package com.pelmezo.ktv;

public interface VgaChangeListener
{
    public void onEvent(String message, long amount);
}
