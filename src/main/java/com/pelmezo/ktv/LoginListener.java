package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.ThunderUserInfoEntity;

/**
 * Told by {@link UserInfoManager} when the user info changes or fails to load.
 */
public interface LoginListener {
    default void notifyError(int code, String msg) {
    }

    void notifyUserInfoChanged(ThunderUserInfoEntity userInfo);
}
