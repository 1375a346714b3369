package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.ThunderUserInfoEntity;

import java.util.Date;

/**
 * The VIP state of the current user, read from the user info that {@link UserInfoManager} holds:
 * a user is VIP while the VIP info says so and its end time is still ahead.
 */
public class UserSettings {

    /** Whether the current user is VIP. */
    public boolean isEnabled() {
        Date end = TimeFormatter.toDate(getEndTime());
        return end != null && end.after(new Date())
                && UserInfoManager.getInstance().getUserInfo().getVipInfo().getIs_vip() == 1;
    }

    /** The VIP end time, or null without VIP info. */
    public String getEndTime() {
        ThunderUserInfoEntity info = UserInfoManager.getInstance().getUserInfo();
        return info.getVipInfo() == null ? null : info.getVipInfo().getEnd_time();
    }
}
