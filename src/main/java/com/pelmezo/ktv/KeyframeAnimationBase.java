package com.pelmezo.ktv;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A value that runs through keyframes as the animation's progress (0..1) moves: it finds the
 * keyframe of the progress, how far into it the progress is (linear, then through the keyframe's
 * interpolator), and the value there. Listeners are told each change of progress.
 */
public abstract class KeyframeAnimationBase<K, A> {

    /** Told when the value may have changed. */
    public interface Listener {
        void onValueChanged();
    }

    public final List<Listener> listeners = new ArrayList<>(1);
    public final List<? extends Keyframe<K>> keyframes;
    public float progress = 0f;
    @Nullable
    public ValueProvider<A> valueCallback;
    @Nullable
    private Keyframe<K> cachedKeyframe;

    public KeyframeAnimationBase(List<? extends Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /** addListener under the name the contents and layers call. */
    public void addUpdateListener(Listener listener) {
        addListener(listener);
    }

    public void setProgress(float progress) {
        if (!keyframes.isEmpty()) {
            float start = keyframes.get(0).getStartProgress();
            float end = keyframes.get(keyframes.size() - 1).getEndProgress();
            progress = Math.max(start, Math.min(end, progress));
        }
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    public float getProgress() {
        return progress;
    }

    public float getOverallProgress() {
        return progress;
    }

    /** The keyframe that holds the progress: the last one whose range contains it. */
    @Nullable
    public Keyframe<K> getCurrentKeyframe() {
        if (keyframes.isEmpty()) {
            return null;
        }
        if (cachedKeyframe != null && cachedKeyframe.containsProgress(progress)) {
            return cachedKeyframe;
        }
        Keyframe<K> keyframe = keyframes.get(keyframes.size() - 1);
        if (progress < keyframe.getStartProgress()) {
            for (int i = keyframes.size() - 1; i >= 0; i--) {
                keyframe = keyframes.get(i);
                if (keyframe.containsProgress(progress)) {
                    break;
                }
            }
        }
        cachedKeyframe = keyframe;
        return keyframe;
    }

    /** How far into the current keyframe the progress is, 0..1, before its interpolator. */
    public float getLinearKeyframeProgress() {
        Keyframe<K> keyframe = getCurrentKeyframe();
        if (keyframe == null || keyframe.hasNoInterpolators()
                && keyframe.interpolator == null) {
            return 0f;
        }
        float start = keyframe.getStartProgress();
        float end = keyframe.getEndProgress();
        if (end <= start) {
            return 0f;
        }
        return (progress - start) / (end - start);
    }

    public float getLinearProgress() {
        return getLinearKeyframeProgress();
    }

    /** getLinearKeyframeProgress through the keyframe's interpolator. */
    public float getKeyframeProgress() {
        Keyframe<K> keyframe = getCurrentKeyframe();
        if (keyframe == null || keyframe.interpolator == null) {
            return 0f;
        }
        return keyframe.interpolator.getInterpolation(getLinearKeyframeProgress());
    }

    /** The value at the progress; a value callback, where one is set, may replace it. */
    public A getValue() {
        Keyframe<K> keyframe = getCurrentKeyframe();
        A value = valueAt(keyframe, getKeyframeProgress());
        if (valueCallback != null && keyframe != null) {
            A replaced = valueCallback.computeValue(keyframe.startFrame,
                    keyframe.endFrame == null ? keyframe.startFrame : keyframe.endFrame, value, value,
                    getLinearKeyframeProgress(), getKeyframeProgress(), getProgress());
            if (replaced != null) {
                return replaced;
            }
        }
        return value;
    }

    public void setValueCallback(@Nullable ValueProvider<A> valueCallback) {
        if (this.valueCallback != null) {
            this.valueCallback.attach(null);
        }
        this.valueCallback = valueCallback;
        if (valueCallback != null) {
            valueCallback.attach(this);
        }
    }

    /** The value keyframeProgress (0..1) of the way through keyframe. */
    public abstract A valueAt(Keyframe<K> keyframe, float keyframeProgress);
}
