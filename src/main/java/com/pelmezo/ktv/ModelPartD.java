package com.pelmezo.ktv;

/**
 * The device behind a mic model.
 */
public interface ModelPartD {
    String getMicDeviceId();
}
