package com.pelmezo.ktv;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/** Parser of rounded corners ("rd") under the short name ShapeContentParser2 calls. */
public final class je {
    private static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "r", "hd");

    private je() {
    }

    /** Reads the rest of the open rounded-corners object. */
    public static RoundedCorners a(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        FloatAnimation cornerRadius = null;
        boolean hidden = false;
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    cornerRadius = KeyframeParsers.parseShape(reader, composition);
                    break;
                case 2:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        return new RoundedCorners(name, cornerRadius, hidden);
    }
}
