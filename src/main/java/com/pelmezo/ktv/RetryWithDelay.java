package com.pelmezo.ktv;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * For retryWhen: resubscribes up to maxRetries times, delayMillis after each error; a
 * {@link FileCompleteException} or {@link DownloadException}, and the error after the last retry,
 * end the stream.
 */
public class RetryWithDelay implements Function<Observable<? extends Throwable>, ObservableSource<?>> {
    private final int maxRetries;
    private final int delayMillis;
    private int retries;

    public RetryWithDelay(int maxRetries, int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    public ObservableSource<?> apply(Observable<? extends Throwable> errors) {
        return errors.flatMap(error -> {
            if (error instanceof FileCompleteException || error instanceof DownloadException || ++retries > maxRetries) {
                return Observable.error(error);
            }
            KtvLog.warn("RetryWithDelay", "retry " + retries + " of " + maxRetries + " after " + error);
            return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
        });
    }
}
