package com.pelmezo.ktv;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/** Parser of a star or polygon ("sr"), called by ContentModelParser. */
public final class PolystarShapeParser {
    private static final JsonReader.Options NAMES = JsonReader.Options.of(
            "nm", "sy", "pt", "p", "r", "or", "os", "ir", "is", "hd", "d");

    private PolystarShapeParser() {
    }

    /** Reads the rest of the open star object; direction 3 (from "d") draws it reversed. */
    public static PolystarShape parse(JsonReader reader, LottieComposition composition, int d) throws IOException {
        String name = null;
        PolystarShape.Type type = null;
        FloatAnimation points = null;
        KeyframeSource<PointF, PointF> position = null;
        FloatAnimation rotation = null;
        FloatAnimation outerRadius = null;
        FloatAnimation outerRoundedness = null;
        FloatAnimation innerRadius = null;
        FloatAnimation innerRoundedness = null;
        boolean hidden = false;
        boolean reversed = d == 3;
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    type = PolystarShape.Type.fromValue(reader.nextInt());
                    break;
                case 2:
                    points = KeyframeParsers.parseShape(reader, composition, false);
                    break;
                case 3:
                    position = PointKeyframeParser.parsePosition(reader, composition);
                    break;
                case 4:
                    rotation = KeyframeParsers.parseShape(reader, composition, false);
                    break;
                case 5:
                    outerRadius = KeyframeParsers.parseShape(reader, composition);
                    break;
                case 6:
                    outerRoundedness = KeyframeParsers.parseShape(reader, composition, false);
                    break;
                case 7:
                    innerRadius = KeyframeParsers.parseShape(reader, composition);
                    break;
                case 8:
                    innerRoundedness = KeyframeParsers.parseShape(reader, composition, false);
                    break;
                case 9:
                    hidden = reader.nextBoolean();
                    break;
                case 10:
                    reversed = reader.nextInt() == 3;
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        return new PolystarShape(name, type, points, position, innerRadius, outerRadius, innerRoundedness,
                outerRoundedness, rotation, hidden, reversed);
    }
}
