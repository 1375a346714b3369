package com.pelmezo.ktv;

import io.nats.client.Consumer;

/**
 * Hears the errors of a NATS connection (jnats' ErrorListener): a a slow consumer, b an error the
 * server sent, c an exception.
 */
public interface NatsErrorListener {
    void a(NatsConnection conn, Consumer consumer);

    void b(NatsConnection conn, String error);

    void c(NatsConnection conn, Exception exp);
}
