package com.pelmezo.ktv;

import com.airbnb.lottie.parser.moshi.JsonReader;

/** Parser of merge paths ("mm") under the short name ShapeContentParser2 calls. */
public final class ce {
    private ce() {
    }

    /** No content merges paths here: reads nothing, and ShapeContentParser2 skips the object. */
    public static ContentFactory a(JsonReader reader) {
        return null;
    }
}
