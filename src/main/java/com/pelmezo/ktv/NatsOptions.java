package com.pelmezo.ktv;

import io.nats.client.Connection;
import io.nats.client.ErrorListener;
import io.nats.client.Options;

import java.time.Duration;

/**
 * Options of a NATS connection (jnats' Options), made by {@link Builder}.
 */
public class NatsOptions {
    public final Options options;

    public NatsOptions(Options options) {
        this.options = options;
    }

    /**
     * The options builder; noReconnect turns off the client's own reconnecting.
     */
    public static class Builder {
        public final Options.Builder builder = new Options.Builder();

        public Builder server(String server) {
            builder.server(server);
            return this;
        }

        public Builder connectionListener(NatsConnectionListener listener) {
            builder.connectionListener((conn, event) -> listener.connectionEvent(new NatsConnection(conn), NatsConnectionListener.Events.valueOf(event.name())));
            return this;
        }

        public Builder errorListener(NatsErrorListener listener) {
            builder.errorListener(new ErrorListener() {
                @Override
                public void slowConsumerDetected(Connection conn, io.nats.client.Consumer consumer) {
                    listener.slowConsumerDetected(new NatsConnection(conn), consumer);
                }

                @Override
                public void errorOccurred(Connection conn, String error) {
                    listener.errorOccurred(new NatsConnection(conn), error);
                }

                @Override
                public void exceptionOccurred(Connection conn, Exception exp) {
                    listener.exceptionOccurred(new NatsConnection(conn), exp);
                }
            });
            return this;
        }

        public Builder noReconnect() {
            builder.noReconnect();
            return this;
        }

        public Builder pingInterval(Duration interval) {
            builder.pingInterval(interval);
            return this;
        }

        public NatsOptions build() {
            return new NatsOptions(builder.build());
        }
    }
}
