package com.pelmezo.ktv;

import io.reactivex.functions.Consumer;

/**
 * A consumer that requests Long.MAX_VALUE from the given task.
 */
public enum RequestMaxConsumer implements Consumer<CancelableTask> {
    /**
     * Stateless, so the single INSTANCE can be shared everywhere.
     */
    INSTANCE;

    @Override
    public void accept(CancelableTask s) throws Exception {
        s.schedule(Long.MAX_VALUE);

    }
}
