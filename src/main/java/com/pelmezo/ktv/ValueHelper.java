package com.pelmezo.ktv;

/** The frame, values and progress of the moment a ValueProvider is asked for a value. */
public class ValueHelper<T> {
    public float startFrame;
    public Float endFrame;
    public T startValue;
    public T endValue;
    public float linearKeyframeProgress;
    public float interpolatedKeyframeProgress;
    public float overallProgress;

    public ValueHelper<T> set(float startFrame, Float endFrame, T startValue, T endValue,
                              float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.startValue = startValue;
        this.endValue = endValue;
        this.linearKeyframeProgress = linearKeyframeProgress;
        this.interpolatedKeyframeProgress = interpolatedKeyframeProgress;
        this.overallProgress = overallProgress;
        return this;
    }
}
