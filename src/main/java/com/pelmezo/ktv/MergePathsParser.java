package com.pelmezo.ktv;

import com.airbnb.lottie.parser.moshi.JsonReader;

/** Parser of merge paths ("mm"), called by ContentModelParser. */
public final class MergePathsParser {
    private MergePathsParser() {
    }

    /** No content merges paths here: reads nothing, and ContentModelParser skips the object. */
    public static ContentFactory parse(JsonReader reader) {
        return null;
    }
}
