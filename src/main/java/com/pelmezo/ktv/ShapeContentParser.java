/*
 * Builds a ShapeContent from the fields of a Lottie JSON object that the caller has already opened
 * and must close. The name, color, opacity, transform and hidden flag come from keys nm, c, o, tr
 * and hd.
 */
package com.pelmezo.ktv;

import java.io.IOException;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.LottieComposition;

public class ShapeContentParser {
    public static final JsonReader.Options KEYS = JsonReader.Options.of("nm", "c", "o", "tr", "hd");


    public static ShapeContent parseShape(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        FloatAnimation color = null;
        FloatAnimation opacity = null;
        TransformSet anchorPoint = null;
        boolean hidden = false;

        // Keys may come in any order. A key missing from the object leaves its value null in the
        // result, or false for hidden.
        while (reader.hasNext()) {
            switch (reader.selectName(KEYS)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    color = KeyframeParsers.parseShape(reader, composition, false);
                    break;
                case 2:
                    opacity = KeyframeParsers.parseShape(reader, composition, false);
                    break;
                case 3:
                    anchorPoint = TransformParser.parse(reader, composition);
                    break;
                case 4:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipValue();
            }
        }
        return new ShapeContent(name, color, opacity, anchorPoint, hidden);
    }
}
