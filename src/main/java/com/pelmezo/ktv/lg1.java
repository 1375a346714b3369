package com.pelmezo.ktv;

import io.nats.client.Consumer;

/**
 * A NATS consumer (jnats' Consumer): a is the count of its messages still pending.
 */
public class lg1 {
    public final Consumer consumer;

    public lg1(Consumer consumer) {
        this.consumer = consumer;
    }

    public long a() {
        return consumer.getPendingMessageCount();
    }
}
