package com.pelmezo.ktv;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/** Parser of an ellipse ("el"), called by ContentModelParser. */
public final class EllipseShapeParser {
    private static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "p", "s", "hd", "d");

    private EllipseShapeParser() {
    }

    /** Reads the rest of the open ellipse object; direction 3 (from "d") draws it reversed. */
    public static EllipseShape parse(JsonReader reader, LottieComposition composition, int d) throws IOException {
        String name = null;
        KeyframeSource<PointF, PointF> position = null;
        PointFAnimation size = null;
        boolean reversed = d == 3;
        boolean hidden = false;
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    position = PointKeyframeParser.parsePosition(reader, composition);
                    break;
                case 2:
                    size = KeyframeParsers.parseText(reader, composition);
                    break;
                case 3:
                    hidden = reader.nextBoolean();
                    break;
                case 4:
                    reversed = reader.nextInt() == 3;
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        return new EllipseShape(name, position, size, reversed, hidden);
    }
}
