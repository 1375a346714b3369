/*
 * Disposes an RxJava Disposable if it is non-null and not yet disposed, serialized on the class
 * lock.
 */
package com.pelmezo.ktv;

import io.reactivex.disposables.Disposable;

public class DisposableUtils {

    public static synchronized void disposeQuietly(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

}
