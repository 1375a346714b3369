/*
 * Sign-in detail reply read by Gson: an integer balance plus a list of SignInData entries. The
 * outer fields use the JSON keys k_balance and data_list verbatim as field names, while each entry
 * maps "create_time" to createTime and reads name and num under their own names.
 */
package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
@Keep

public class SignInDetailEntity {

    public int k_balance;
    public List<SignInData> data_list;

    public List<SignInData> getData_list() {
        return data_list;
    }

    public int getK_balance() {
        return k_balance;
    }

    public void setData_list(List<SignInData> data_list) {
        this.data_list = data_list;
    }

    public void setK_balance(int k_balance) {
        this.k_balance = k_balance;
    }

    /**
     * One list entry; createTime stays the raw string from JSON and is not parsed into a date
     * here.
     */
    @Keep
    public static class SignInData {

        @SerializedName("create_time")
        public String createTime;
        public String name;
        public int num;

        public String getCreateTime() {
            return createTime;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
