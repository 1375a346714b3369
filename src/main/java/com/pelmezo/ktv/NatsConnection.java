package com.pelmezo.ktv;

import java.util.function.Consumer;

import io.nats.client.Connection;
import io.nats.client.Dispatcher;
import io.nats.client.Message;

/**
 * A NATS connection (jnats' Connection) under its short names: L its status, a makes a dispatcher
 * for a message handler, d closes a dispatcher, S publishes.
 */
public class NatsConnection {
    public final Connection connection;

    public NatsConnection(Connection connection) {
        this.connection = connection;
    }

    public a L() {
        return a.valueOf(connection.getStatus().name());
    }

    public Dispatcher a(Consumer<Message> handler) {
        return connection.createDispatcher(msg -> handler.accept(msg));
    }

    public void d(Dispatcher dispatcher) {
        if (dispatcher != null) {
            connection.closeDispatcher(dispatcher);
        }
    }

    public void S(String subject, byte[] body) {
        connection.publish(subject, body);
    }

    public void close() throws InterruptedException {
        connection.close();
    }

    /** Connection status. */
    public enum a {
        DISCONNECTED, CONNECTED, CLOSED, RECONNECTING, CONNECTING
    }
}
