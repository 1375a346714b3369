/*
 * Callback that receives the Disposable of an operation, marked experimental with RxJava's
 * annotation.
 */
package com.pelmezo.ktv;

import io.reactivex.disposables.Disposable;

import io.reactivex.annotations.Experimental;

@Experimental
public interface ResultListener {

    void onResult(Disposable disposable);
}
