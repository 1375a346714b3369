package com.pelmezo.ktv;

import com.airbnb.lottie.utils.Logger;

/** Lottie's logger under the short name ShapeContentParser2 calls. */
public final class af {
    private af() {
    }

    /** Logs a warning. */
    public static void c(String message) {
        Logger.warning(message);
    }
}
