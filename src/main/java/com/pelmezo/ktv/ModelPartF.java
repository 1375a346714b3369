package com.pelmezo.ktv;

/**
 * The mic loopback (the singer hears the mic) of a mic model.
 */
public interface ModelPartF {
    int startLoopback();

    int stopLoopback();

    int pauseLoopback(int pause);
}
