package com.pelmezo.ktv;

import io.nats.client.Connection;
import io.nats.client.ErrorListener;
import io.nats.client.Options;

import java.time.Duration;

/**
 * Options of a NATS connection (jnats' Options), made by {@link b}.
 */
public class NatsOptions {
    public final Options options;

    public NatsOptions(Options options) {
        this.options = options;
    }

    /**
     * The options builder: I names the server, D sets the connection listener, F the error listener,
     * G turns off the client's own reconnecting, H sets the ping interval, C builds.
     */
    public static class b {
        public final Options.Builder builder = new Options.Builder();

        public b I(String server) {
            builder.server(server);
            return this;
        }

        public b D(NatsConnectionListener listener) {
            builder.connectionListener((conn, event) -> listener.a(new NatsConnection(conn), NatsConnectionListener.a.valueOf(event.name())));
            return this;
        }

        public b F(NatsErrorListener listener) {
            builder.errorListener(new ErrorListener() {
                @Override
                public void slowConsumerDetected(Connection conn, io.nats.client.Consumer consumer) {
                    listener.a(new NatsConnection(conn), consumer);
                }

                @Override
                public void errorOccurred(Connection conn, String error) {
                    listener.b(new NatsConnection(conn), error);
                }

                @Override
                public void exceptionOccurred(Connection conn, Exception exp) {
                    listener.c(new NatsConnection(conn), exp);
                }
            });
            return this;
        }

        public b G() {
            builder.noReconnect();
            return this;
        }

        public b H(Duration interval) {
            builder.pingInterval(interval);
            return this;
        }

        public NatsOptions C() {
            return new NatsOptions(builder.build());
        }
    }
}
