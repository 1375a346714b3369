/*
 * Serializable holder of one long timestamp; toString gives the number as decimal text.
 */
package com.pelmezo.ktv;

import java.io.Serializable;

/**
 * [<value,名时间戳>]
 */
public final class TimeValue implements Serializable {
    /**
     * 值
     */
    public long timestamp;

    public TimeValue() {
    }

    /**
     * 值
     *
     * @return value 值
     */
    @Override
    public String toString() {
        return String.valueOf(this.timestamp);
    }
}
