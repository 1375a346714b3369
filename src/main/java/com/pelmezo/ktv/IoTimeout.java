package com.pelmezo.ktv;

import okio.Timeout;

/**
 * The deadline of a sink or source; NONE never expires.
 */
public class IoTimeout extends Timeout {

    public static final IoTimeout NONE = new IoTimeout() {
        @Override
        public void throwIfReached() {
        }
    };
}
