package com.pelmezo.ktv;

/**
 * Hears the events of a NATS connection (jnats' ConnectionListener).
 */
public interface NatsConnectionListener {
    void connectionEvent(NatsConnection conn, Events event);

    /** Connection events. */
    enum Events {
        CONNECTED, CLOSED, DISCONNECTED, RECONNECTED, RESUBSCRIBED, DISCOVERED_SERVERS, LAME_DUCK
    }
}
