package com.pelmezo.ktv;

import android.graphics.Path;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.Collections;

/** Parser of a gradient fill ("gf") under the short name ShapeContentParser2 calls. */
public final class td {
    private static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "g", "o", "t", "s", "e", "r", "hd");

    private td() {
    }

    /** Reads the rest of the open gradient fill object; type 1 is linear, else radial; "r" 1 fills by winding. */
    public static GradientFill a(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        GradientColorValue color = null;
        OpacityProperty opacity = null;
        GradientType gradientType = null;
        PointFAnimation startPoint = null;
        PointFAnimation endPoint = null;
        Path.FillType fillType = Path.FillType.WINDING;
        boolean hidden = false;
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    color = GradientParsers.parseColors(reader, composition);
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
                    fillType = reader.nextInt() == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
                    break;
                case 7:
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
        return new GradientFill(name, gradientType, fillType, color, opacity, startPoint, endPoint, hidden);
    }
}
