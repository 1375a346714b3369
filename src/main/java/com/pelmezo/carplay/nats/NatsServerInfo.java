/*
 * Gson model of a server-info response: an error code read from the JSON key errcode, and a nested
 * Connect block with address, port, ping interval, reconnect delay and subs values.
 */
package com.pelmezo.carplay.nats;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class NatsServerInfo {
    @SerializedName("errcode")
    public int code;
    @SerializedName("conn")
    public Connect conn;

    public int getCode() {
        return code;
    }

    public Connect getConn() {
        return conn;
    }

    /**
     * Connect is an inner, non-static class, so every instance belongs to an enclosing
     * NatsServerInfo; its JSON key PingInterval is capitalised, unlike the other keys.
     */
    @Keep
    public class Connect {
        @SerializedName("eip")
        public String eip;
        @SerializedName("PingInterval")
        public int pingInterval;
        @SerializedName("port")
        public int port;
        @SerializedName("reconnectdelay")
        public int reconnectDelay;
        @SerializedName("subs")
        public String subs;

        public String getEip() {
            return eip;
        }

        public int getPingInterval() {
            return pingInterval;
        }

        public int getPort() {
            return port;
        }

        public int getReconnectDelay() {
            return reconnectDelay;
        }

        public String getSubs() {
            return subs;
        }

    }


}
