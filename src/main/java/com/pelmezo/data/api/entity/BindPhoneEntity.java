package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

/**
 * Result of binding a phone: the VIP period it gave.
 */
@Keep
public class BindPhoneEntity {
    public String start_time;
    public String end_time;

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
