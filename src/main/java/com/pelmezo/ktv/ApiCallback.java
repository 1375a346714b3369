package com.pelmezo.ktv;

import android.text.TextUtils;
import android.widget.Toast;

import com.pelmezo.network.response.BaseResponseList;

import java.util.List;

/**
 * Callback of a backend call that answers a list: the list of a successful reply goes to
 * onListSuccess; a reply whose code is no success, and every transport error, go to onFailure,
 * which shows the message.
 */
public abstract class ApiCallback<T> extends HttpErrorHandler<BaseResponseList<T>> {

    public abstract void onListSuccess(List<T> data);

    public void onFailure(int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNext(BaseResponseList<T> result) {
        if (!result.isSuccess()) {
            notifyFailure(result.code, result.message);
        } else {
            onListSuccess(result.data);
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        onFailure(code, msg);
    }
}
