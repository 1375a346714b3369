/*
 * Reads one animated point value from a Lottie JSON stream and wraps the resulting keyframe,
 * together with its composition, in a PathKeyframe.
 */
package com.pelmezo.ktv;

import android.graphics.PointF;

import java.io.IOException;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.LottieComposition;

public class AnimationParser {

    public static PathKeyframe parseAnimation(JsonReader reader, LottieComposition composition)
            throws IOException {
        // Peeking does not consume the token; the flag is true only when the next token opens a
        // JSON object.
        boolean hasExpressions = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
        Keyframe<PointF> animation = KeyframeParser.parse(reader, composition, Utils.getScale(),
                PathFactory.INSTANCE, hasExpressions, false);
        return new PathKeyframe(composition, animation);
    }
}
