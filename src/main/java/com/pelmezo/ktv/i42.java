package com.pelmezo.ktv;

/**
 * A byte sink whose timeout is an l42.
 */
public interface i42 extends Sink {
    @Override
    l42 timeout();
}
