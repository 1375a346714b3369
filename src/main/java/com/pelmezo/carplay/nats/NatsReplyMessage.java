/*
 * Reply payload holding an error string and a result string.
 */
package com.pelmezo.carplay.nats;

import androidx.annotation.Keep;

@Keep
public class NatsReplyMessage {
    //错误
    public String err;
    //回复内容
    public String result;
}
