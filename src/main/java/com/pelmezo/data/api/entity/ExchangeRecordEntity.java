/*
 * Holds one exchange record as three String fields. The accessor names differ from the fields they
 * touch: the ExchangeCode accessors read and write pkg_desc, ExchangeDays uses days and
 * ExchangeTime uses create_time.
 */
package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

/**
 * @description 兑换记录信息
 */
@Keep
public class ExchangeRecordEntity {
    public String pkg_desc;
    public String days;
    public String create_time;

    public String getExchangeCode() {
        return pkg_desc;
    }

    public String getExchangeDays() {
        return days;
    }

    public String getExchangeTime() {
        return create_time;
    }

    public void setExchangeCode(String pkg_desc) {
        this.pkg_desc = pkg_desc;
    }

    public void setExchangeDays(String days) {
        this.days = days;
    }

    public void setExchangeTime(String create_time) {
        this.create_time = create_time;
    }
}
