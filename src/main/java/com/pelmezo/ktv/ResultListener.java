package com.pelmezo.ktv;

import io.reactivex.annotations.Experimental;

@Experimental
public interface ResultListener {

    void onResult(zi1 disposable);
}
