/*
 * Describes one sign-in rule read by Gson, with snake-case keys mapped through @SerializedName and
 * name, scope and remark taken by field name. It is also Parcelable, so a whole rule can travel
 * through an Android Parcel: writeToParcel flattens all ten fields, the Parcel constructor
 * rebuilds them in the same sequence, and CREATOR links the two for the framework.
 */
package com.pelmezo.data.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
@Keep
public class SignInRuleEntity implements Parcelable {

    public String name;
    public int scope;
    @SerializedName("cycle_type")
    public int cycleType;
    @SerializedName("task_days")
    public int taskDays;
    @SerializedName("k_score")
    public int kScore;
    @SerializedName("extra_score")
    public int extraScore;
    public String remark;
    /**
     * startTime and endTime stay raw strings; no date parsing happens in this class.
     */
    @SerializedName("start_time")
    public String startTime;
    @SerializedName("end_time")
    public String endTime;
    @SerializedName("state")
    public int state;

    public int getCycleType() {
        return cycleType;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getExtraScore() {
        return extraScore;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public int getScope() {
        return scope;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }

    public int getTaskDays() {
        return taskDays;
    }

    public int getkScore() {
        return kScore;
    }

    public void setCycleType(int cycleType) {
        this.cycleType = cycleType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExtraScore(int extraScore) {
        this.extraScore = extraScore;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTaskDays(int taskDays) {
        this.taskDays = taskDays;
    }

    public void setkScore(int kScore) {
        this.kScore = kScore;
    }

    /**
     * Zero: no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeInt(scope);
        parcel.writeInt(cycleType);
        parcel.writeInt(taskDays);
        parcel.writeInt(kScore);
        parcel.writeInt(extraScore);
        parcel.writeString(remark);
        parcel.writeString(startTime);
        parcel.writeString(endTime);
        parcel.writeInt(state);
    }

    /**
     * Required static field through which Android rebuilds instances and arrays of this class from
     * a Parcel.
     */
    public static final Creator<SignInRuleEntity> CREATOR = new Creator<SignInRuleEntity>() {
        @Override
        public SignInRuleEntity createFromParcel(Parcel parcel) {
            return new SignInRuleEntity(parcel);
        }
        @Override
        public SignInRuleEntity[] newArray(int i) {
            return new SignInRuleEntity[i];
        }
    };

    /**
     * Mirrors writeToParcel with one read per field in the same order. It is the only constructor
     * the class declares, so new SignInRuleEntity() with no arguments does not compile.
     */
    public SignInRuleEntity(Parcel parcel) {
        name = parcel.readString();
        scope = parcel.readInt();
        cycleType = parcel.readInt();
        taskDays = parcel.readInt();
        kScore = parcel.readInt();
        extraScore = parcel.readInt();
        remark = parcel.readString();
        startTime = parcel.readString();
        endTime = parcel.readString();
        state = parcel.readInt();
    }
}
