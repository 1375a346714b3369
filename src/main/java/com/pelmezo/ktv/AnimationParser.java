package com.pelmezo.ktv;

import android.graphics.PointF;

import java.io.IOException;

public class AnimationParser {

    public static PathKeyframe parseAnimation(JsonReader2 reader, LottieComposition composition)
            throws IOException {
        // An object token here sets hasExpressions; any other token is parsed without it.
        boolean hasExpressions = reader.peek() == JsonReader2.JsonToken2.BEGIN_OBJECT;
        Keyframe<PointF> animation = KeyframeParser.parse(reader, composition, Utils.getScale(),
                PathFactory.INSTANCE, hasExpressions, false);
        return new PathKeyframe(composition, animation);
    }
}
