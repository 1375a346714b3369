package com.pelmezo.ktv;

import android.text.TextUtils;
import android.widget.Toast;

import com.pelmezo.network.response.BaseResponseData;

/**
 * Callback of a backend call that answers data: the data of a successful reply goes to
 * onSuccess; a reply whose code is no success, and every transport error, go to onFailure,
 * which shows the message.
 */
public abstract class SimpleApiCallback<T> extends HttpErrorHandler<BaseResponseData<T>> {

    public abstract void onSuccess(T data);

    public void onFailure(int code, String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(AppContext.getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNext(BaseResponseData<T> result) {
        if (!result.isSuccess()) {
            notifyFailure(result.code, result.message);
        } else {
            onSuccess(result.data);
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        onFailure(code, msg);
    }
}
