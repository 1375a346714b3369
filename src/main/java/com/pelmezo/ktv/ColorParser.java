/*
 * Reads a color as three or four numbers, optionally wrapped in an array, and packs it into an
 * ARGB int. Alpha defaults to 1 when no fourth number follows.
 */
package com.pelmezo.ktv;

import android.graphics.Color;

import java.io.IOException;
import com.airbnb.lottie.parser.moshi.JsonReader;

public class ColorParser implements ValueParser<Integer> {
    public static final ColorParser INSTANCE = new ColorParser();

    @Override
    public Integer parse(JsonReader reader, float scale) throws IOException {
        boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }

        double r = reader.nextDouble();
        double g = reader.nextDouble();
        double b = reader.nextDouble();
        double a = 1;
        if (reader.peek() == JsonReader.Token.NUMBER) {
            a = reader.nextDouble();
        }
        if (isArray) {
            reader.endArray();
        }
        // When all three channels are at most 1 they are taken as fractions and scaled to 0..255.
        // For example, [1, 0.5, 0] gives r 255, g 127 after truncation, b 0 and alpha 255.
        if (r <= 1 && g <= 1 && b <= 1) {
            r *= 255;
            g *= 255;
            b *= 255;
            if (a <= 1) {
                a *= 255;
            }
        }

        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }
}
