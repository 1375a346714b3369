package com.pelmezo.ktv;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an animated property of an animation's JSON: {"a": 0|1, "k": value or keyframes}. A
 * keyframe is {"t": start frame, "s": start value, "e": end value, "o"/"i": the out and in
 * handles of its easing curve, "h": 1 to hold the start value}. Each keyframe ends where the next
 * starts, and takes the next one's start value when it has no end value.
 */
public final class KeyframeParser {
    private static final JsonReader.Options PROPERTY_NAMES = JsonReader.Options.of("k");
    private static final JsonReader.Options KEYFRAME_NAMES = JsonReader.Options.of("t", "s", "e", "o", "i", "h");
    private static final JsonReader.Options HANDLE_NAMES = JsonReader.Options.of("x", "y");
    private static final Interpolator LINEAR = new LinearInterpolator();

    private KeyframeParser() {
    }

    public static <T> List<Keyframe<T>> parse(JsonReader reader, LottieComposition composition, float scale,
                                              ValueParser<T> valueParser, boolean multiDimensional) throws IOException {
        List<Keyframe<T>> keyframes = new ArrayList<>();
        if (reader.peek() == JsonReader.Token.STRING) {
            throw new IllegalArgumentException("Expressions are not supported");
        }
        reader.beginObject();
        while (reader.hasNext()) {
            if (reader.selectName(PROPERTY_NAMES) != 0) {
                reader.skipName();
                reader.skipValue();
                continue;
            }
            if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
                reader.beginArray();
                if (reader.peek() == JsonReader.Token.NUMBER) {
                    // a static value written as an array of numbers
                    keyframes.add(parse(reader, composition, scale, valueParser, false, multiDimensional));
                } else {
                    while (reader.hasNext()) {
                        keyframes.add(parse(reader, composition, scale, valueParser, true, multiDimensional));
                    }
                }
                reader.endArray();
            } else {
                keyframes.add(parse(reader, composition, scale, valueParser, false, multiDimensional));
            }
        }
        reader.endObject();
        setEndFrames(keyframes);
        return keyframes;
    }

    /** One keyframe object when animated, else a static value (whose reader may sit inside its array). */
    public static <T> Keyframe<T> parse(JsonReader reader, LottieComposition composition, float scale,
                                        ValueParser<T> valueParser, boolean animated, boolean multiDimensional) throws IOException {
        if (!animated) {
            return new Keyframe<>(valueParser.parse(reader, scale));
        }
        float startFrame = 0;
        T startValue = null;
        T endValue = null;
        PointF out = null;
        PointF in = null;
        boolean hold = false;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(KEYFRAME_NAMES)) {
                case 0:
                    startFrame = (float) reader.nextDouble();
                    break;
                case 1:
                    startValue = valueParser.parse(reader, scale);
                    break;
                case 2:
                    endValue = valueParser.parse(reader, scale);
                    break;
                case 3:
                    out = handle(reader);
                    break;
                case 4:
                    in = handle(reader);
                    break;
                case 5:
                    hold = reader.nextInt() == 1;
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        Interpolator interpolator;
        if (hold) {
            endValue = startValue;
            interpolator = LINEAR;
        } else if (out != null && in != null) {
            interpolator = PathInterpolatorCompat.create(
                    MathUtils.clamp(out.x, 0f, 1f), out.y, MathUtils.clamp(in.x, 0f, 1f), in.y);
        } else {
            interpolator = LINEAR;
        }
        return new Keyframe<>(composition, startValue, endValue, interpolator, startFrame, null);
    }

    /** An easing handle {"x": n or [n], "y": n or [n]}. */
    private static PointF handle(JsonReader reader) throws IOException {
        float x = 0;
        float y = 0;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(HANDLE_NAMES)) {
                case 0:
                    x = JsonParseUtils.valueFromObject(reader);
                    break;
                case 1:
                    y = JsonParseUtils.valueFromObject(reader);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        return new PointF(x, y);
    }

    /** Each keyframe ends at the next one's start; a last keyframe without a value is dropped. */
    private static <T> void setEndFrames(List<Keyframe<T>> keyframes) {
        int size = keyframes.size();
        for (int i = 0; i < size - 1; i++) {
            Keyframe<T> keyframe = keyframes.get(i);
            Keyframe<T> next = keyframes.get(i + 1);
            keyframe.endFrame = next.startFrame;
            if (keyframe.endValue == null && next.startValue != null) {
                keyframe.endValue = next.startValue;
            }
        }
        if (size > 1) {
            Keyframe<T> last = keyframes.get(size - 1);
            if (last.startValue == null || last.endValue == null) {
                keyframes.remove(last);
            }
        }
    }
}
