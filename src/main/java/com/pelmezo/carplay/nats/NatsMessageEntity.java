/*
 * Gson-mapped message with three string fields, data, method and route, each bound to the JSON key
 * of the same name and readable through public fields or matching getters.
 */
package com.pelmezo.carplay.nats;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class NatsMessageEntity {
        @SerializedName("data")
        public String data;

        public String getData() {
                return data;
        }

        public String getMethod() {
                return method;
        }

        public String getRoute() {
                return route;
        }

        @SerializedName("method")
        public String method;

        @SerializedName("route")
        public String route;
}
