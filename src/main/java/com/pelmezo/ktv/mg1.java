package com.pelmezo.ktv;

import io.nats.client.Dispatcher;

/**
 * A NATS dispatcher (jnats' Dispatcher): b subscribes it to a subject, c unsubscribes.
 */
public class mg1 {
    public final Dispatcher dispatcher;

    public mg1(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public mg1 b(String subject) {
        dispatcher.subscribe(subject);
        return this;
    }

    public mg1 c(String subject) {
        dispatcher.unsubscribe(subject);
        return this;
    }
}
