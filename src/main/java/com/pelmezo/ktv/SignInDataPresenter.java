package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.SignInEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the sign-in progress of the current user for a sign-in state ({@code sign_in} GET).
 */
public class SignInDataPresenter {
    public SignInCallback view;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(SignInCallback view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        disposables.clear();
    }

    public void requestSignInInfo(int state) {
        SimpleApiCallback<SignInEntity> callback = new SimpleApiCallback<SignInEntity>() {
            @Override
            public void onSuccess(SignInEntity data) {
                if (view != null) {
                    view.onSignInInfoLoaded(data);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (view != null) {
                    view.onLoadError(code, message);
                }
            }
        };
        ApiManager.getInstance().create(KtvApi.class)
                .getSignIn(UserInfoManager.getInstance().getUnionId2(), state)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
        if (callback.disposable != null) {
            disposables.add(callback.disposable);
        }
    }
}
