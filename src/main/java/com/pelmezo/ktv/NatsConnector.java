package com.pelmezo.ktv;

import java.io.IOException;

import io.nats.client.impl.NatsImpl;

/**
 * Opens NATS connections (jnats' NatsImpl): connect uses the options, and with
 * reconnectOnConnect keeps trying when the first attempt fails.
 */
public final class NatsConnector {
    private NatsConnector() {
    }

    public static NatsConnection connect(NatsOptions options, boolean reconnectOnConnect) throws IOException, InterruptedException {
        return new NatsConnection(NatsImpl.createConnection(options.options, reconnectOnConnect));
    }
}
