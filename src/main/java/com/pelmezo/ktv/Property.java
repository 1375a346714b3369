package com.pelmezo.ktv;

import android.graphics.Typeface;

import com.airbnb.lottie.LottieProperty;

/** The keys of the text layer values a callback can replace (the library's, where it has them). */
public interface Property {
    Integer COLOR = LottieProperty.COLOR;
    Integer STROKE_COLOR = LottieProperty.STROKE_COLOR;
    Float STROKE_WIDTH = LottieProperty.STROKE_WIDTH;
    Float TRACKING = LottieProperty.TEXT_TRACKING;
    Float FONT_SIZE = LottieProperty.TEXT_SIZE;
    Typeface TYPEFACE = Typeface.DEFAULT;
    DocumentData TEXT_DOCUMENT = new DocumentData("", "", 0f, DocumentData.TextJustification.LEFT_ALIGN, 0,
            0, 0f, 0f, 0, 0f, true);
}
