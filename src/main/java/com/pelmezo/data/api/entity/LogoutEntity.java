/*
 * Plain holder of a unionid string and a mac_id string with getters and setters; no annotation
 * renames either field.
 */
package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

@Keep
public class LogoutEntity {
    public String unionid;
    public String mac_id;

    public String getMac_id() {
        return mac_id;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setMac_id(String mac_id) {
        this.mac_id = mac_id;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
