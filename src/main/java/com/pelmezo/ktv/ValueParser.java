package com.pelmezo.ktv;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/** Reads one value of an animation's JSON (a number, point, color, shape...). */
public interface ValueParser<V> {
    V parse(JsonReader reader, float scale) throws IOException;
}
