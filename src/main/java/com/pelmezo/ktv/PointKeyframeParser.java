package com.pelmezo.ktv;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/** Reads the animated position of a shape (in dp), as TransformParser reads a layer's. */
public final class PointKeyframeParser {
    private PointKeyframeParser() {
    }

    public static KeyframeSource<PointF, PointF> parsePosition(JsonReader reader, LottieComposition composition)
            throws IOException {
        return new AnimatablePointValue(
                KeyframeParser.parse(reader, composition, Utils.dpScale(), PointFParser.INSTANCE, true));
    }
}
