/*
 * Sign-in calendar state read by Gson: cycle totals and day counts as strings, a cycle type, the
 * balance, and two lists of DataListBean day entries, one from week_data_list and one from
 * month_data_list. The nested DataListBean is Parcelable, so single day entries can pass through
 * an Android Parcel; its writeToParcel and Parcel constructor must handle the four fields in the
 * same order. The outer class itself does not implement Parcelable.
 */
package com.pelmezo.data.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
@Keep
public class SignInEntity {

    /**
     * cycleTotalCoin, signDays, taskDays and kBalance are kept as strings exactly as delivered, so
     * any arithmetic needs parsing by the caller; SignInDetailEntity holds its balance as an int
     * instead.
     */
    @SerializedName("cycle_total_coin")
    public String cycleTotalCoin;
    @SerializedName("cycle_type")
    public int cycleType;
    @SerializedName("month_data_list")
    public List<DataListBean> monthDataList;
    @SerializedName("sign_days")
    public String signDays;
    @SerializedName("task_days")
    public String taskDays;
    @SerializedName("week_data_list")
    public List<DataListBean> weekDataList;
    /**
     * Accessors for this field are named getkBalance and setkBalance.
     */
    @SerializedName("k_balance")
    public String kBalance;

    public String getCycleTotalCoin() {
        return cycleTotalCoin;
    }

    public int getCycleType() {
        return cycleType;
    }

    public List<DataListBean> getMonthDataList() {
        return monthDataList;
    }

    public String getSignDays() {
        return signDays;
    }

    public String getTaskDays() {
        return taskDays;
    }

    public List<DataListBean> getWeekDataList() {
        return weekDataList;
    }

    public String getkBalance() {
        return kBalance;
    }

    public void setCycleTotalCoin(String cycleTotalCoin) {
        this.cycleTotalCoin = cycleTotalCoin;
    }

    public void setCycleType(int cycleType) {
        this.cycleType = cycleType;
    }

    public void setMonthDataList(List<DataListBean> monthDataList) {
        this.monthDataList = monthDataList;
    }

    public void setSignDays(String signDays) {
        this.signDays = signDays;
    }

    public void setTaskDays(String taskDays) {
        this.taskDays = taskDays;
    }

    public void setWeekDataList(List<DataListBean> weekDataList) {
        this.weekDataList = weekDataList;
    }

    public void setkBalance(String k_balance) {
        this.kBalance = k_balance;
    }

    @Keep
    public static class DataListBean implements Parcelable {
        @SerializedName("date_time")
        public String dateTime;
        @SerializedName("sign_status")
        public int signStatus;
        @SerializedName("days_type")
        public int daysType;
        public int num;

        public String getDateTime() {
            return dateTime;
        }

        public int getDaysType() {
            return daysType;
        }

        public int getNum() {
            return num;
        }

        public int getSignStatus() {
            return signStatus;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setDaysType(int daysType) {
            this.daysType = daysType;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setSignStatus(int signStatus) {
            this.signStatus = signStatus;
        }


        /**
         * Explicit no-argument constructor: declaring the Parcel constructor below removes Java's
         * implicit default one, so this keeps new DataListBean() compiling and gives Gson a
         * constructor to call.
         */
        public DataListBean() {
        }

        @Override
        public int describeContents() {
            // Zero means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Write order is signStatus, daysType, num, dateTime; the Parcel constructor reads in
            // exactly this order, and changing one side without the other would shift values into
            // the wrong fields.
            parcel.writeInt(signStatus);
            parcel.writeInt(daysType);
            parcel.writeInt(num);
            parcel.writeString(dateTime);
        }

        /**
         * Android looks up this static CREATOR to rebuild DataListBean objects and arrays from a
         * Parcel; createFromParcel delegates to the Parcel constructor.
         */
        public static final Creator<DataListBean> CREATOR = new Creator<DataListBean>() {
            @Override
            public DataListBean createFromParcel(Parcel parcel) {
                return new DataListBean(parcel);
            }
            @Override
            public DataListBean[] newArray(int i) {
                return new DataListBean[i];
            }
        };

        /**
         * Reads back in writeToParcel's order; a null dateTime survives the round trip, since
         * writeString and readString carry null.
         */
        public DataListBean(Parcel parcel) {
            signStatus = parcel.readInt();
            daysType = parcel.readInt();
            num = parcel.readInt();
            dateTime = parcel.readString();
        }
    }
}
