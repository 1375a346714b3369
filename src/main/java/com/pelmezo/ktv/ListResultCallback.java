package com.pelmezo.ktv;

import java.util.List;

/**
 * A list callback whose list goes to onSuccess; failures go to onFailure, as in {@link ApiCallback}.
 */
public abstract class ListResultCallback<T> extends ApiCallback<T> {

    public abstract void onSuccess(List<T> data);

    @Override
    public void onListSuccess(List<T> data) {
        onSuccess(data);
    }
}
