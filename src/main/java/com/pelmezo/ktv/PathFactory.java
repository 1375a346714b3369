package com.pelmezo.ktv;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/** Reads a point of a motion path ([x, y] or {"x":..,"y":..}), times scale. */
public class PathFactory implements ValueParser<PointF> {
    public static final PathFactory INSTANCE = new PathFactory();

    @Override
    public PointF parse(JsonReader reader, float scale) throws IOException {
        return JsonParseUtils.jsonToPoint(reader, scale);
    }
}
