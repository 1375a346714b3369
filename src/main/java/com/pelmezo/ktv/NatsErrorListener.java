package com.pelmezo.ktv;

import io.nats.client.Consumer;

/**
 * Hears the errors of a NATS connection (jnats' ErrorListener): a slow consumer, an error the
 * server sent, an exception.
 */
public interface NatsErrorListener {
    void slowConsumerDetected(NatsConnection conn, Consumer consumer);

    void errorOccurred(NatsConnection conn, String error);

    void exceptionOccurred(NatsConnection conn, Exception exp);
}
