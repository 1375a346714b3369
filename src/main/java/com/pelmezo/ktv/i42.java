package com.pelmezo.ktv;

/**
 * A byte sink whose timeout is an IoTimeout.
 */
public interface i42 extends Sink {
    @Override
    IoTimeout timeout();
}
