package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.ThunderUserInfoEntity;

/**
 * Receives the results of {@link LoginHelper}: the loaded user info or the error.
 */
public interface UserInfoObserver {
    void notifyError(int code, String msg);

    void notifyUserInfoChanged(ThunderUserInfoEntity userInfo);
}
