/*
 * Extends BaseResponseData with two int values, ssid and tp, each with a plain getter and setter.
 */
package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

import com.pelmezo.network.response.BaseResponseData;

@Keep
public class LikeAndCollectionSongEntity extends BaseResponseData {

    public int ssid;
    public int tp;

    public int getSsid() {
        return ssid;
    }

    public int getTp() {
        return tp;
    }

    public void setSsid(int ssid) {
        this.ssid = ssid;
    }

    public void setTp(int tp) {
        this.tp = tp;
    }
}
