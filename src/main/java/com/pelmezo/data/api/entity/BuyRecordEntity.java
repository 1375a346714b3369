/*
 * Maps the vip_datetime, vip_price and vip_desc keys to three String fields. Only getters are
 * provided, and each returns its field unchanged.
 */
package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * @description 购买记录信息
 */
@Keep
public class BuyRecordEntity {
    @SerializedName("vip_datetime")
    public String time;
    @SerializedName("vip_price")
    public String price;
    @SerializedName("vip_desc")
    public String describe;

    public String getDescribe() {
        return describe;
    }

    public String getPrice() {
        return price;
    }

    public String getTime() {
        return time;
    }
}
