package com.pelmezo.ktv;

/**
 * Hears the events of a NATS connection (jnats' ConnectionListener).
 */
public interface NatsConnectionListener {
    void a(NatsConnection conn, a event);

    /** Connection events. */
    enum a {
        CONNECTED, CLOSED, DISCONNECTED, RECONNECTED, RESUBSCRIBED, DISCOVERED_SERVERS, LAME_DUCK
    }
}
