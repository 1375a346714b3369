/*
 * Server reply to the bar-info upload. It adds mac_id and md5 strings to what BaseResponse holds,
 * and each stays null if the reply omits it.
 */
package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

import com.pelmezo.network.response.BaseResponse;

@Keep
public class UpLoadBarInfoEntity extends BaseResponse {
    public String mac_id;
    public String md5;

    public String getMac_id() {
        return mac_id;
    }

    public String getMd5() {
        return md5;
    }

    public void setMac_id(String mac_id) {
        this.mac_id = mac_id;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
