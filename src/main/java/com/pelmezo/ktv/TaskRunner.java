package com.pelmezo.ktv;

import androidx.annotation.NonNull;

/**
 * Runs tasks off the caller's thread.
 */
public interface TaskRunner {

    @NonNull
    TaskHandle execute(Runnable task);
}
