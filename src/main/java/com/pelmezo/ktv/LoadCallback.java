/*
 * Notified as a LoadTask starts, succeeds with a result, fails, or is canceled.
 */
package com.pelmezo.ktv;

public interface LoadCallback<T> {

    void onStarted(LoadTask<T> task);

    void onSucceeded(LoadTask<T> task, T result);

    void onFailed(LoadTask<T> task, Throwable throwable);

    void onCanceled();
}
