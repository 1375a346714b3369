package com.pelmezo.ktv;

/**
 * Hears the errors of a NATS connection (jnats' ErrorListener): a a slow consumer, b an error the
 * server sent, c an exception.
 */
public interface og1 {
    void a(jg1 conn, lg1 consumer);

    void b(jg1 conn, String error);

    void c(jg1 conn, Exception exp);
}
