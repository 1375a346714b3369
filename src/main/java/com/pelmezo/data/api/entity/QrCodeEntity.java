/*
 * Holds a single qr string with a plain getter and setter.
 */
package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

@Keep
public class QrCodeEntity {

    public String qr;

    public String getQr() {
        return qr;
    }

    public void setQr(String qr) {
        this.qr = qr;
    }
}
