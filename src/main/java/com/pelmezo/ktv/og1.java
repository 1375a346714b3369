package com.pelmezo.ktv;

import io.nats.client.Consumer;

/**
 * Hears the errors of a NATS connection (jnats' ErrorListener): a a slow consumer, b an error the
 * server sent, c an exception.
 */
public interface og1 {
    void a(jg1 conn, Consumer consumer);

    void b(jg1 conn, String error);

    void c(jg1 conn, Exception exp);
}
