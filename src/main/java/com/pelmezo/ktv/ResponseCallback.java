package com.pelmezo.ktv;

import android.text.TextUtils;
import android.widget.Toast;

import com.pelmezo.network.response.BaseResponse;

/**
 * Callback of a backend call: a reply whose code is no success, and every transport error, go to
 * onError(code, msg), which shows the message; other replies go to onSuccess.
 */
public abstract class ResponseCallback<T> extends HttpErrorHandler<T> {

    public abstract void onSuccess(T result);

    public void onError(int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNext(T result) {
        if (result instanceof BaseResponse && !((BaseResponse) result).isSuccess()) {
            BaseResponse response = (BaseResponse) result;
            notifyFailure(response.code, response.message);
        } else {
            onSuccess(result);
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        onError(code, msg);
    }
}
