package com.pelmezo.ktv;

import android.view.View;

import com.pelmezo.data.api.entity.ThunderUserInfoEntity;
import com.pelmezo.network.response.BaseResponseData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the user info of a device and song-order session ({@code info}) and hands it to the
 * registered observer; the info is saved under "vip_info". Until the login QR has been scanned,
 * the info carries no user.
 */
public class LoginHelper {
    public UserInfoObserver observer;

    public void register(UserInfoObserver observer) {
        this.observer = observer;
    }

    public void saveSession(String macId, String session) {
        ApiManager.getInstance().create(KtvApi.class).getUserInfo(macId, session)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<BaseResponseData<ThunderUserInfoEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseData<ThunderUserInfoEntity> result) {
                        ThunderUserInfoEntity info = result.data;
                        if (info == null) {
                            info = new ThunderUserInfoEntity();
                        }
                        // Saved as it came, so a logout (info without a user) is kept as well.
                        PreferenceStore.getConfig().putString2("vip_info", JsonUtils.toJson(info));
                        if (observer != null) {
                            observer.notifyUserInfoChanged(info);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (observer != null) {
                            observer.notifyError(code, msg);
                        }
                    }
                });
    }

    /** Opens the login QR popup over the given view. */
    public void showLogin(View parentView) {
        UserInfoManager.getInstance().getSession().showPopup(parentView);
    }
}
