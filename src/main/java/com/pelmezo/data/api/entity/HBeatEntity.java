/*
 * Heartbeat response that adds one int, next_interval, to BaseResponse, read and written through
 * plain accessors.
 */
package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

import com.pelmezo.network.response.BaseResponse;

/**
 * @description 心跳包信息
 */
@Keep
public class HBeatEntity extends BaseResponse {
    public int next_interval;

    public int getNext_interval() {
        return next_interval;
    }

    public void setNext_interval(int next_interval) {
        this.next_interval = next_interval;
    }
}
