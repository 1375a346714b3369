package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

import com.pelmezo.network.response.BaseResponse;

/**
 * Answer of binding the machine's VIP to a user.
 */
@Keep
public class BindVipEntity extends BaseResponse {
}
