package com.pelmezo.ktv;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Parser of a gradient stroke ("gs"), called by ContentModelParser. */
public final class GradientStrokeParser {
    private static final JsonReader.Options NAMES = JsonReader.Options.of(
            "nm", "g", "o", "t", "s", "e", "w", "lc", "lj", "ml", "hd", "d");
    private static final JsonReader.Options GRADIENT_NAMES = JsonReader.Options.of("p", "k");
    private static final JsonReader.Options DASH_NAMES = JsonReader.Options.of("n", "v");

    private GradientStrokeParser() {
    }

    /** Reads the rest of the open gradient stroke object; type 1 is linear, else radial. */
    public static LayerBuilder parse(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        GradientColorValue color = null;
        OpacityProperty opacity = null;
        GradientType gradientType = null;
        PointFAnimation startPoint = null;
        PointFAnimation endPoint = null;
        FloatAnimation width = null;
        ShapeStroke.LineCapType capType = null;
        ShapeStroke.LineJoinType joinType = null;
        float miterLimit = 0f;
        boolean hidden = false;
        FloatAnimation dashOffset = null;
        List<FloatAnimation> dashes = new ArrayList<>();
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    // {"p": number of color stops, "k": the animated stops}
                    int points = -1;
                    reader.beginObject();
                    while (reader.hasNext()) {
                        switch (reader.selectName(GRADIENT_NAMES)) {
                            case 0:
                                points = reader.nextInt();
                                break;
                            case 1:
                                color = KeyframeParsers.parseIndexed(reader, composition, points);
                                break;
                            default:
                                reader.skipName();
                                reader.skipValue();
                        }
                    }
                    reader.endObject();
                    break;
                case 2:
                    opacity = KeyframeParsers.parseRect(reader, composition);
                    break;
                case 3:
                    gradientType = reader.nextInt() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
                    break;
                case 4:
                    startPoint = KeyframeParsers.parseText(reader, composition);
                    break;
                case 5:
                    endPoint = KeyframeParsers.parseText(reader, composition);
                    break;
                case 6:
                    width = KeyframeParsers.parseShape(reader, composition);
                    break;
                case 7:
                    capType = ShapeStroke.LineCapType.values()[reader.nextInt() - 1];
                    break;
                case 8:
                    joinType = ShapeStroke.LineJoinType.values()[reader.nextInt() - 1];
                    break;
                case 9:
                    miterLimit = (float) reader.nextDouble();
                    break;
                case 10:
                    hidden = reader.nextBoolean();
                    break;
                case 11:
                    // dash entries: "d"/"g" dashes and gaps, "o" the offset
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
                            dashOffset = value;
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
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        if (opacity == null) {
            opacity = new OpacityProperty(Collections.singletonList(new Keyframe<>(100)));
        }
        return new LayerBuilder(name, gradientType, color, opacity, startPoint, endPoint, width, capType, joinType,
                miterLimit, dashes, dashOffset, hidden);
    }
}
