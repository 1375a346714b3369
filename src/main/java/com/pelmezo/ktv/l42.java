package com.pelmezo.ktv;

import okio.Timeout;

/**
 * The deadline of a sink or source; NONE never expires.
 */
public class l42 extends Timeout {

    public static final l42 NONE = new l42() {
        @Override
        public void throwIfReached() {
        }
    };
}
