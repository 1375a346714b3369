package com.pelmezo.ktv;

import android.view.View;

import com.pelmezo.data.api.entity.ThunderUserInfoEntity;
import com.pelmezo.network.response.BaseResponseData;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the user info of a device and song-order session ({@code info}) and hands it to the
 * registered observer; the info is saved under "vip_info". Until the login QR has been scanned,
 * the info carries no user.
 */
public class LoginHelper {
    public static final int POLL_SECONDS = 3;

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
                        deliver(result.data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (observer != null) {
                            observer.notifyError(code, msg);
                        }
                    }
                });
    }

    /** Saves the user info as it came ("vip_info") and hands it to the observer. */
    public void deliver(ThunderUserInfoEntity info) {
        if (info == null) {
            info = new ThunderUserInfoEntity();
        }
        // Saved as it came, so a logout (info without a user) is kept as well.
        PreferenceStore.getConfig().putString2("vip_info", JsonUtils.toJson(info));
        if (observer != null) {
            observer.notifyUserInfoChanged(info);
        }
    }

    /**
     * Asks for the user info every POLL_SECONDS until an answer passes the test, and hands that
     * one to the action on the main thread: a payment or a login made on the phone shows there.
     */
    public static Disposable poll(String session, Predicate<ThunderUserInfoEntity> until,
                                  Consumer<ThunderUserInfoEntity> action) {
        return Observable.interval(POLL_SECONDS, TimeUnit.SECONDS, Schedulers.io())
                .flatMap(tick -> ApiManager.getInstance().create(KtvApi.class).getUserInfo(DeviceKeyProvider.getDeviceKey(), session)
                        .onErrorResumeNext(Observable.empty()))
                .filter(result -> result.data != null && until.test(result.data))
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> action.accept(result.data), error -> KtvLog.error("LoginHelper", "poll: " + error.getMessage()));
    }

    /** Opens the login QR popup over the given view. */
    public void showLogin(View parentView) {
        UserInfoManager.getInstance().getSession().showPopup(parentView);
    }
}
