package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.ThunderUserInfoEntity;

/**
 * Told by {@link UserLoginManager} of each login result: action 0 none, 1 login, 2 logout,
 * 3 cancelled login.
 */
public interface LoginStateListener {
    void onLoginStateChanged(int action, ThunderUserInfoEntity userInfo);
}
