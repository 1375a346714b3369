package com.pelmezo.ktv;

/** Told by IdentifierObserver that the device identifier of a kind has changed. */
public interface IdentifierClient {
    void refreshId(int identifierId, String identifier);
}
