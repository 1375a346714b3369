package com.pelmezo.ktv;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads a transform {"a": anchor, "p": position, "s": scale, "r": rotation, "o": opacity}, each
 * an animated property; the reader stands at the transform object.
 */
public final class TransformParser {
    private static final JsonReader.Options NAMES = JsonReader.Options.of("a", "p", "s", "r", "o");

    private TransformParser() {
    }

    public static TransformSet parse(JsonReader reader, LottieComposition composition) throws IOException {
        AnimatablePointValue anchor = null;
        KeyframeSource<PointF, PointF> position = null;
        ScaleProperty scale = null;
        FloatAnimation rotation = null;
        OpacityProperty opacity = null;
        // a transform item of a shape group ("tr") arrives with its object already open
        boolean isObject = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
        if (isObject) {
            reader.beginObject();
        }
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    anchor = new AnimatablePointValue(
                            KeyframeParser.parse(reader, composition, Utils.dpScale(), PointFParser.INSTANCE, true));
                    break;
                case 1:
                    position = new AnimatablePointValue(
                            KeyframeParser.parse(reader, composition, Utils.dpScale(), PointFParser.INSTANCE, true));
                    break;
                case 2:
                    scale = KeyframeParsers.parseMerge(reader, composition);
                    break;
                case 3:
                    rotation = KeyframeParsers.parseShape(reader, composition, false);
                    break;
                case 4:
                    opacity = KeyframeParsers.parseRect(reader, composition);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        if (isObject) {
            reader.endObject();
        }
        return new TransformSet(anchor, position, scale, rotation, opacity, null, null, null, null);
    }
}
