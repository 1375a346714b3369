package com.pelmezo.ktv;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

/** Parser of a gradient fill ("gf") under the short name ShapeContentParser2 calls. */
public final class td {
    private td() {
    }

    /** No content draws a gradient fill here: reads nothing, and ShapeContentParser2 skips the object. */
    public static ContentFactory a(JsonReader reader, LottieComposition composition) {
        return null;
    }
}
