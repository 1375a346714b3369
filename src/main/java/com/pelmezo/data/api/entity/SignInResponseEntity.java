/*
 * Result of a sign-in request read by Gson: a status from "sign_status" and an integer score from
 * "k_score". The score field and its accessors are spelled kSore, so code must call getkSore and
 * setkSore.
 */
package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
@Keep
public class SignInResponseEntity {

    @SerializedName("sign_status")
    public int signStatus;
    @SerializedName("k_score")
    public int kSore;

    public int getSignStatus() {
        return signStatus;
    }

    public int getkSore() {
        return kSore;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public void setkSore(int kSore) {
        this.kSore = kSore;
    }
}
