/*
 * Reads the fields of one JSON object into a ShapePath, mapping nm, ind, ks and hd to name, index,
 * parsed transform value and hidden flag.
 */
package com.pelmezo.ktv;

import java.io.IOException;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.LottieComposition;

public class ItemJsonReader {

    public static JsonReader.Options fieldNames = JsonReader.Options.of("nm", "ind", "ks", "hd");

    public static ShapePath parse(JsonReader reader, LottieComposition Lottie) throws IOException {
        String name = null;
        int ind = 0;
        AnimatableShapeValue animation = null;
        boolean hidden = false;
        // Runs until the current object ends, so the caller must open and close the object.
        // Unknown keys are skipped, absent ones keep null, 0 or false, and a repeated key keeps
        // its last value.
        while (reader.hasNext()) {
            switch (reader.selectName(fieldNames)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    ind = reader.nextInt();
                    break;
                case 2:
                    animation = KeyframeParsers.parseTransform(reader, Lottie);
                    break;
                case 3:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipValue();
            }
        }
        return new ShapePath(name, ind, animation, hidden);
    }
}
