package com.pelmezo.ktv;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The life of a mic model: set up, released, whether its service can be used; the flags every
 * model of the process shares (in use, levels restored).
 */
public interface ModelPartL {
    AtomicBoolean ACTIVE = new AtomicBoolean(false);
    AtomicBoolean INITIALIZED = new AtomicBoolean(false);

    void init();

    void release();

    boolean isAvailable();
}
