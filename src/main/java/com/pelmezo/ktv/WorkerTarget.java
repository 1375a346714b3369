package com.pelmezo.ktv;

/**
 * The target a {@link KtvWorker} works on.
 */
public interface WorkerTarget {
}
