package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.ThunderUserInfoEntity;

/**
 * The VIP state of the current user, read from the user info that {@link UserInfoManager} holds:
 * a user is VIP while the VIP info carries an end time.
 */
public class UserSettings {

    /** Whether the current user is VIP. */
    public boolean isEnabled() {
        return StringUtils.isMeaningful(getEndTime());
    }

    /** The VIP end time, or null without VIP info. */
    public String getEndTime() {
        ThunderUserInfoEntity info = UserInfoManager.getInstance().getUserInfo();
        return info.getVipInfo() == null ? null : info.getVipInfo().getEnd_time();
    }
}
