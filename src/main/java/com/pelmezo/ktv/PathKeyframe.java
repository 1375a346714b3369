package com.pelmezo.ktv;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;

/** A keyframe of a motion path: the parsed keyframe's points and timing in a composition. */
public class PathKeyframe extends Keyframe<PointF> {
    public PathKeyframe(LottieComposition composition, Keyframe<PointF> keyframe) {
        super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator,
                keyframe.xInterpolator, keyframe.yInterpolator, keyframe.startFrame, keyframe.endFrame);
        pathCp1 = keyframe.pathCp1;
        pathCp2 = keyframe.pathCp2;
    }
}
