/*
 * Contract with two int-returning calls: saveEffect, and process over a byte array.
 */
package com.pelmezo.ktv;

public interface EffectProcessor {

    int saveEffect();

    int process(byte[] data);
}
