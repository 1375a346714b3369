/*
 * One pending request: sendRequest waits on this object until a reply or a failure sets result.
 */
package com.pelmezo.mic.api;

import java.util.Random;

public class TsMicRequestBean {

    public Object argument;
    public Object result;
    /**
     * 请求动作
     */
    public String head;
    public int uuid;
    public Random sRandom = new Random();

    public TsMicRequestBean(Object argument, String head) {
        this.argument = argument;
        this.head = head;
        // Random non-negative id that the reply's msg_id is matched against.
        this.uuid = sRandom.nextInt(Integer.MAX_VALUE);
    }

    @Override
    public String toString() {
        return "TsMicRequestBean{" +
                "argument=" + argument +
                ", result=" + result +
                ", head='" + head + '\'' +
                ", uuid=" + uuid +
                ", sRandom=" + sRandom +
                '}';
    }
}
