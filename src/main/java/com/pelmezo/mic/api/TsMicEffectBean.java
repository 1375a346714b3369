/*
 * Holds effect bytes queued for the socket, plus the start and end markers.
 */
package com.pelmezo.mic.api;

public class TsMicEffectBean {

    public static final String start = "thunder_effect_start";
    public static final String end = "thunder_effect_end";
    public byte[] bytes;
}
