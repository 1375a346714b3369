package com.pelmezo.ktv;

import java.util.function.Consumer;

import io.nats.client.Connection;
import io.nats.client.Dispatcher;
import io.nats.client.Message;

/**
 * A NATS connection (jnats' Connection): its status, dispatchers made for a
 * message handler and closed (closing null does nothing), publishing.
 */
public class NatsConnection {
    public final Connection connection;

    public NatsConnection(Connection connection) {
        this.connection = connection;
    }

    public Status getStatus() {
        return Status.valueOf(connection.getStatus().name());
    }

    public Dispatcher createDispatcher(Consumer<Message> handler) {
        return connection.createDispatcher(msg -> handler.accept(msg));
    }

    public void closeDispatcher(Dispatcher dispatcher) {
        if (dispatcher != null) {
            connection.closeDispatcher(dispatcher);
        }
    }

    public void publish(String subject, byte[] body) {
        connection.publish(subject, body);
    }

    public void close() throws InterruptedException {
        connection.close();
    }

    /** Connection status. */
    public enum Status {
        DISCONNECTED, CONNECTED, CLOSED, RECONNECTING, CONNECTING
    }
}
