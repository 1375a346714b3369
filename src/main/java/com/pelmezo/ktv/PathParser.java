package com.pelmezo.ktv;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/** Reads a number (or the first of an array) of an animation's JSON, times scale. */
public class PathParser implements ValueParser<Float> {
    public static final PathParser INSTANCE = new PathParser();

    @Override
    public Float parse(JsonReader reader, float scale) throws IOException {
        return JsonParseUtils.valueFromObject(reader) * scale;
    }
}
