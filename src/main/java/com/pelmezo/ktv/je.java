package com.pelmezo.ktv;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

/** Parser of rounded corners ("rd") under the short name ShapeContentParser2 calls. */
public final class je {
    private je() {
    }

    /** No content rounds corners here: reads nothing, and ShapeContentParser2 skips the object. */
    public static ContentFactory a(JsonReader reader, LottieComposition composition) {
        return null;
    }
}
