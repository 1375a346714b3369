package com.pelmezo.ktv;

import java.util.Date;

/** Upload metrics that cover a span of time. */
public class BaseMediaItem {
    public Date startDate;
    public Date endDate;
}
