package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

/**
 * Answer of asking for a free VIP period.
 */
@Keep
public class GiveVipEntity {
    public String start_time;
    public String end_time;
}
