package com.pelmezo.ktv;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.List;

/** What the gradient fill and stroke parsers (td, ud) read alike. */
final class GradientParsers {
    private static final JsonReader.Options GRADIENT_NAMES = JsonReader.Options.of("p", "k");
    private static final JsonReader.Options DASH_NAMES = JsonReader.Options.of("n", "v");

    private GradientParsers() {
    }

    /** Reads {"p": number of color stops, "k": the animated stops}. */
    static GradientColorValue parseColors(JsonReader reader, LottieComposition composition) throws IOException {
        int points = -1;
        GradientColorValue colors = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(GRADIENT_NAMES)) {
                case 0:
                    points = reader.nextInt();
                    break;
                case 1:
                    colors = KeyframeParsers.parseIndexed(reader, composition, points);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        return colors;
    }

    /** Reads the dash entries ("d"/"g" dashes and gaps, "o" the offset) into dashes; returns the offset. */
    static FloatAnimation parseDashes(JsonReader reader, LottieComposition composition,
                                      List<FloatAnimation> dashes) throws IOException {
        FloatAnimation offset = null;
        reader.beginArray();
        while (reader.hasNext()) {
            String n = null;
            FloatAnimation value = null;
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.selectName(DASH_NAMES)) {
                    case 0:
                        n = reader.nextString();
                        break;
                    case 1:
                        value = KeyframeParsers.parseShape(reader, composition);
                        break;
                    default:
                        reader.skipName();
                        reader.skipValue();
                }
            }
            reader.endObject();
            if ("o".equals(n)) {
                offset = value;
            } else if ("d".equals(n) || "g".equals(n)) {
                composition.setHasDashPattern(true);
                dashes.add(value);
            }
        }
        reader.endArray();
        if (dashes.size() == 1) {
            // a lone dash is also the gap after it
            dashes.add(dashes.get(0));
        }
        return offset;
    }
}
