package com.pelmezo.ktv;

/**
 * A byte sink whose timeout is an IoTimeout.
 */
public interface IoTimeoutSink extends Sink {
    @Override
    IoTimeout timeout();
}
