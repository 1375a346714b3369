package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.SignInDetailEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the current user's K-coin log ({@code k_coin_log}), 20 entries a page.
 */
public class SignInDetailPresenter {
    public static final int PAGE_SIZE = 20;
    public SignInDetailView view;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(SignInDetailView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        disposables.clear();
    }

    public void requestSignInDetail(int page) {
        SimpleApiCallback<SignInDetailEntity> callback = new SimpleApiCallback<SignInDetailEntity>() {
            @Override
            public void onSuccess(SignInDetailEntity data) {
                if (view != null) {
                    view.onSignInDetailLoaded(data);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (view != null) {
                    view.onSignInDetailFailed(code, message);
                }
            }
        };
        ApiManager.getInstance().create(KtvApi.class)
                .getKCoinLog(UserInfoManager.getInstance().getUnionId2(), PAGE_SIZE, page)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
        if (callback.disposable != null) {
            disposables.add(callback.disposable);
        }
    }
}
