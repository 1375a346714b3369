package com.pelmezo.ktv;

import android.text.TextUtils;
import android.widget.Toast;

import com.pelmezo.network.response.BaseResponseData;

/**
 * Callback of a backend call whose reply wraps its object in "data": a reply whose code is no
 * success, and every transport error, go to onFailure(code, message), which shows the message;
 * otherwise onSuccess gets the object.
 */
public abstract class SimpleApiCallback<T> extends HttpErrorHandler<BaseResponseData<T>> {

    public abstract void onSuccess(T data);

    public void onFailure(int code, String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(AppContext.getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNext(BaseResponseData<T> response) {
        if (!response.isSuccess()) {
            notifyFailure(response.code, response.message);
        } else {
            onSuccess(response.data);
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        onFailure(code, msg);
    }
}
