package com.pelmezo.ktv;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

/** Parser of a gradient fill ("gf"), called by ContentModelParser. */
public final class GradientFillParser {
    private GradientFillParser() {
    }

    /** No content draws a gradient fill here: reads nothing, and ContentModelParser skips the object. */
    public static ContentFactory parse(JsonReader reader, LottieComposition composition) {
        return null;
    }
}
