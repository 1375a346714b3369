package com.pelmezo.ktv;

import android.graphics.Path;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.Collections;

/** Parser of a fill ("fl"), called by ContentModelParser. */
public final class ShapeFillParser {
    private static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "c", "o", "fillEnabled", "r", "hd");

    private ShapeFillParser() {
    }

    /** Reads the rest of the open fill object; "r" 1 fills by winding, else even-odd; opacity defaults to 100. */
    public static ShapeFill parse(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        ShapeColorValue color = null;
        OpacityProperty opacity = null;
        boolean fillEnabled = false;
        int fillTypeInt = 1;
        boolean hidden = false;
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    color = KeyframeParsers.parseFill(reader, composition);
                    break;
                case 2:
                    opacity = KeyframeParsers.parseRect(reader, composition);
                    break;
                case 3:
                    fillEnabled = reader.nextBoolean();
                    break;
                case 4:
                    fillTypeInt = reader.nextInt();
                    break;
                case 5:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        if (opacity == null) {
            opacity = new OpacityProperty(Collections.singletonList(new Keyframe<>(100)));
        }
        Path.FillType fillType = fillTypeInt == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
        return new ShapeFill(name, fillEnabled, fillType, color, opacity, hidden);
    }
}
