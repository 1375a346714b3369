/*
 * Reads a scale pair given in percent, optionally inside an array, and turns it into factors
 * multiplied by scale.
 */
package com.pelmezo.ktv;

import java.io.IOException;
import com.airbnb.lottie.parser.moshi.JsonReader;

public class ScaleXYParser implements ValueParser<ScaleXY> {
    public static final ScaleXYParser INSTANCE = new ScaleXYParser();

    @Override
    public ScaleXY parse(JsonReader reader, float scale) throws IOException {
        boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }

        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        // Values after the second, such as a third axis, are skipped so that endArray finds the
        // end of the array.
        while (reader.hasNext()) {
            reader.skipValue();
        }

        if (isArray) {
            reader.endArray();
        }

        // For example, [50, 200] with scale 2 gives (1.0, 4.0).
        return new ScaleXY((x / 100f) * scale, (y / 100f) * scale);
    }
}
