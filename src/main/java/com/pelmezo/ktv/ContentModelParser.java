/*
 * Reads one shape item object from a Lottie animation JSON stream, hands it to the parser that
 * matches its "ty" code, and returns the resulting content model or null. The method scans keys
 * until it reaches "ty", noting "d" along the way. It maps the type string to a case number with a
 * hash-code switch, then picks the parser with a chained conditional. The reader must be
 * positioned at the start of the object. On return, the whole object has been consumed through its
 * closing brace, including any fields the chosen parser left unread.
 */
package com.pelmezo.ktv;

import androidx.annotation.Nullable;

import java.io.IOException;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.utils.Logger;

public class ContentModelParser {
    /**
     * The option order fixes the indices that selectName returns: 0 for "ty" and 1 for "d"; any
     * other key gives a different result and falls to the skip branch.
     */
    public static final JsonReader.Options JSON_NAMES = JsonReader.Options.of("ty", "d");

    @Nullable
    public static ContentFactory parse(JsonReader jsonReader, LottieComposition lottieComposition) throws IOException {
        String type = null;
        jsonReader.beginObject();
        // "d" defaults to 2 and is passed only to the ellipse and polystar parsers. It is picked
        // up only if it comes before "ty" in the object, because the loop stops as soon as the
        // type is read.
        int d = 2;
        while (true) {
            if (!jsonReader.hasNext()) {
                break;
            }
            int nameIndex = jsonReader.selectName(JSON_NAMES);
            if (nameIndex == 0) {
                type = jsonReader.nextString();
                break;
            } else if (nameIndex != 1) {
                // Both the name and the value of an unrecognized key are skipped, so the reader
                // stays in step with the object.
                jsonReader.skipName();
                jsonReader.skipValue();
            } else {
                d = jsonReader.nextInt();
            }
        }
        // An object with no "ty" key yields null. Here the loop has ended only because no fields
        // remain, so endObject can close the object directly.
        if (type == null) {
            jsonReader.endObject();
            return null;
        }
        // 65535 marks an unknown shape type
        char c = 65535;
        // Each case value is the hash code of the two-letter code it tests, and the equals check
        // inside rejects any other string that shares that hash. Each known code sets a number
        // from 0 to 13 that selects a parser below; any other string leaves the 65535 marker.
        switch (type.hashCode()) {
            case 3239:
                if (type.equals("el")) {
                    c = 7;
                    break;
                }
                break;
            case 3270:
                if (type.equals("fl")) {
                    c = 3;
                    break;
                }
                break;
            case 3295:
                if (type.equals("gf")) {
                    c = 4;
                    break;
                }
                break;
            case 3307:
                if (type.equals("gr")) {
                    c = 0;
                    break;
                }
                break;
            case 3308:
                if (type.equals("gs")) {
                    c = 2;
                    break;
                }
                break;
            case 3488:
                if (type.equals("mm")) {
                    c = 11;
                    break;
                }
                break;
            case 3633:
                if (type.equals("rc")) {
                    c = '\b';
                    break;
                }
                break;
            case 3634:
                if (type.equals("rd")) {
                    c = '\r';
                    break;
                }
                break;
            case 3646:
                if (type.equals("rp")) {
                    c = '\f';
                    break;
                }
                break;
            case 3669:
                if (type.equals("sh")) {
                    c = 6;
                    break;
                }
                break;
            case 3679:
                if (type.equals("sr")) {
                    c = '\n';
                    break;
                }
                break;
            case 3681:
                if (type.equals("st")) {
                    c = 1;
                    break;
                }
                break;
            case 3705:
                if (type.equals("tm")) {
                    c = '\t';
                    break;
                }
                break;
            case 3710:
                if (type.equals("tr")) {
                    c = 5;
                    break;
                }
                break;
        }
        // The nested conditional tests the case number from 0 upward. For example, "gr" gives 0
        // and goes to ShapeGroupParser, "rc" gives 8 ('\b') and goes to ContentParser.parseLayer,
        // and "sr" gives 10 ('\n') and goes to PolystarShapeParser with d. An unknown type falls
        // through to null. Each chosen parser keeps reading fields of the same open object.
        ContentFactory contentModel = c != 0 ? c != 1 ? c != 2 ? c != 3 ? c != 4 ? c != 5 ? c != 6 ? c != 7 ? c != '\b' ? c != '\t' ? c != '\n' ? c != 11 ? c != '\f' ? c != '\r' ? null : RoundedCornersParser.parse(jsonReader, lottieComposition) : ShapeContentParser.parseShape(jsonReader, lottieComposition) : MergePathsParser.parse(jsonReader) : PolystarShapeParser.parse(jsonReader, lottieComposition, d) : ShapeTrimPathParser.parse(jsonReader, lottieComposition) : ContentParser.parseLayer(jsonReader, lottieComposition) : EllipseShapeParser.parse(jsonReader, lottieComposition, d) : ItemJsonReader.parse(jsonReader, lottieComposition) : TransformParser.parse(jsonReader, lottieComposition) : GradientFillParser.parse(jsonReader, lottieComposition) : ShapeFillParser.parse(jsonReader, lottieComposition) : GradientStrokeParser.parse(jsonReader, lottieComposition) : ShapeStrokeParser.parse(jsonReader, lottieComposition) : ShapeGroupParser.parse(jsonReader, lottieComposition);
        // Merge paths still produce a model but also add a warning to the composition. An unknown
        // type is only logged, and null is returned.
        if (c == 11) {
            lottieComposition.addWarning("Animation contains merge paths. Merge paths are only supported on KitKat+ and must be manually enabled by calling enableMergePathsForKitKatAndAbove().");
        } else if (c == 65535) {
            Logger.warning("Unknown shape type " + type);
        }
        // Draining the leftover values lets endObject succeed whatever the chosen parser left
        // unread. It also covers the unknown-type case, where nothing after "ty" was read.
        while (jsonReader.hasNext()) {
            jsonReader.skipValue();
        }
        jsonReader.endObject();
        return contentModel;
    }
}
