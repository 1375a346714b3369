package com.pelmezo.ktv;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

/** Parser of rounded corners ("rd"), called by ContentModelParser. */
public final class RoundedCornersParser {
    private RoundedCornersParser() {
    }

    /** No content rounds corners here: reads nothing, and ContentModelParser skips the object. */
    public static ContentFactory parse(JsonReader reader, LottieComposition composition) {
        return null;
    }
}
