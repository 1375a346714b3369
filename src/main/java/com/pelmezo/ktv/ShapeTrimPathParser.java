package com.pelmezo.ktv;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/** Parser of a trim path ("tm"), called by ContentModelParser. */
public final class ShapeTrimPathParser {
    private static final JsonReader.Options NAMES = JsonReader.Options.of("s", "e", "o", "nm", "m", "hd");

    private ShapeTrimPathParser() {
    }

    /** Reads the rest of the open trim object. */
    public static ShapeTrimPath parse(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        ShapeTrimPath.Type type = null;
        FloatAnimation start = null;
        FloatAnimation end = null;
        FloatAnimation offset = null;
        boolean hidden = false;
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    start = KeyframeParsers.parseShape(reader, composition, false);
                    break;
                case 1:
                    end = KeyframeParsers.parseShape(reader, composition, false);
                    break;
                case 2:
                    offset = KeyframeParsers.parseShape(reader, composition, false);
                    break;
                case 3:
                    name = reader.nextString();
                    break;
                case 4:
                    type = ShapeTrimPath.Type.forId(reader.nextInt());
                    break;
                case 5:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        return new ShapeTrimPath(name, type, start, end, offset, hidden);
    }
}
