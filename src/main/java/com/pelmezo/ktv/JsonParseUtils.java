package com.pelmezo.ktv;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Reads the numbers and points of an animation's JSON. */
public final class JsonParseUtils {
    private static final JsonReader.Options POINT_NAMES = JsonReader.Options.of("x", "y");

    private JsonParseUtils() {
    }

    /** A point written as [x, y] (more numbers are skipped) or {"x": .., "y": ..}, times scale. */
    public static PointF jsonToPoint(JsonReader reader, float scale) throws IOException {
        float x = 0;
        float y = 0;
        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            x = (float) reader.nextDouble();
            y = (float) reader.nextDouble();
            while (reader.hasNext()) {
                reader.skipValue();
            }
            reader.endArray();
        } else if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.selectName(POINT_NAMES)) {
                    case 0:
                        x = valueFromObject(reader);
                        break;
                    case 1:
                        y = valueFromObject(reader);
                        break;
                    default:
                        reader.skipName();
                        reader.skipValue();
                }
            }
            reader.endObject();
        } else {
            throw new IllegalArgumentException("Unknown point starts with " + reader.peek());
        }
        return new PointF(x * scale, y * scale);
    }

    /** An array of points, [[x, y], ...]. */
    public static List<PointF> jsonToPoints(JsonReader reader, float scale) throws IOException {
        List<PointF> points = new ArrayList<>();
        reader.beginArray();
        while (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            points.add(jsonToPoint(reader, scale));
        }
        reader.endArray();
        return points;
    }

    /** A number, or the first number of an array ([n, ...]). */
    public static float valueFromObject(JsonReader reader) throws IOException {
        JsonReader.Token token = reader.peek();
        switch (token) {
            case NUMBER:
                return (float) reader.nextDouble();
            case BEGIN_ARRAY:
                reader.beginArray();
                float value = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
                return value;
            default:
                throw new IllegalArgumentException("Unknown value for token of type " + token);
        }
    }
}
