package com.pelmezo.ktv;

import io.nats.client.Message;

/**
 * A NATS message (jnats' Message): a its data, b the subject to reply to.
 */
public class pg1 {
    public final Message message;

    public pg1(Message message) {
        this.message = message;
    }

    public byte[] a() {
        return message.getData();
    }

    public String b() {
        return message.getReplyTo();
    }
}
