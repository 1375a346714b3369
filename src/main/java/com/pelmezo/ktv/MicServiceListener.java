package com.pelmezo.ktv;

/**
 * Told when the vendor mic service connects or goes away.
 */
public interface MicServiceListener {
    void onServiceConnected();

    void onServiceDisconnected();
}
