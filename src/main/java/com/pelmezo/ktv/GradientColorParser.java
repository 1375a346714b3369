package com.pelmezo.ktv;

import android.graphics.Color;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a gradient written as one array: points color stops of [position, r, g, b] (0..1), then
 * optional opacity stops of [position, alpha] which set the alpha of the color stop at the same
 * position.
 */
public class GradientColorParser implements ValueParser<ColorGradient> {
    public final int points;

    public GradientColorParser(int points) {
        this.points = points;
    }

    @Override
    public ColorGradient parse(JsonReader reader, float scale) throws IOException {
        List<Float> numbers = new ArrayList<>();
        boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        while (reader.hasNext()) {
            numbers.add((float) reader.nextDouble());
        }
        if (isArray) {
            reader.endArray();
        }
        float[] positions = new float[points];
        int[] colors = new int[points];
        for (int i = 0; i < points && i * 4 + 3 < numbers.size(); i++) {
            positions[i] = numbers.get(i * 4);
            colors[i] = Color.argb(255, (int) (numbers.get(i * 4 + 1) * 255),
                    (int) (numbers.get(i * 4 + 2) * 255), (int) (numbers.get(i * 4 + 3) * 255));
        }
        for (int j = points * 4; j + 1 < numbers.size(); j += 2) {
            for (int i = 0; i < points; i++) {
                if (positions[i] == numbers.get(j)) {
                    colors[i] = (colors[i] & 0x00ffffff) | ((int) (numbers.get(j + 1) * 255) << 24);
                }
            }
        }
        return new ColorGradient(positions, colors);
    }
}
