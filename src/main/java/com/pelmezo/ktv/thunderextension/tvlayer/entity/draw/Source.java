/*
 * Abstract image source read by Jackson, where the "opt" field picks StoreSource for "store" or
 * QRCodeSource for "qrcode". Because the type id is an existing property, Jackson also fills opt
 * on the object it builds. Each subclass supplies getKey, which is kept out of JSON.
 */
package com.pelmezo.ktv.thunderextension.tvlayer.entity.draw;

import androidx.annotation.StringDef;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@JsonSubTypes({
        @JsonSubTypes.Type(value = StoreSource.class, name = Source.OPT_STORE),
        @JsonSubTypes.Type(value = QRCodeSource.class, name = Source.OPT_QRCODE),
})

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "opt")
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class Source {
    public static final String OPT_STORE = "store";
    public static final String OPT_QRCODE = "qrcode";
    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {OPT_STORE, OPT_QRCODE})
    public @interface OPTS {}

    public Source() {}

    // Lets a subclass set opt to its own type name when it is built in code rather than from JSON.
    public Source(String opt) {
        this.opt = opt;
    }

    public String opt;

    @JsonIgnore
    public abstract String getKey();
}
