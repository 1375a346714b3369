/*
 * Presents two float animations, one per axis, as a single point animation. setProgress drives
 * both axes, caches their values in point and notifies listeners. getValue returns point2, where
 * an axis that has a value callback takes the callback's result instead. Its own keyframe list is
 * empty, so values come only from the axis animations.
 */
package com.pelmezo.ktv;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import java.util.Collections;

public class SplitPointAnimation extends KeyframeAnimationBase<PointF , PointF> {
	public final PointF point = new PointF();
	public final PointF point2 = new PointF();
	public final KeyframeAnimationBase<Float , Float> xAnimation;
	public final KeyframeAnimationBase<Float , Float> yAnimation;

	@Nullable
	public ValueProvider<Float> xCallback;
	@Nullable
	public ValueProvider<Float> yCallback;



	public SplitPointAnimation(KeyframeAnimationBase<Float , Float> xAnimation,
	                     KeyframeAnimationBase<Float , Float> yAnimation) {
		super(Collections.emptyList());
		this.xAnimation = xAnimation;
		this.yAnimation = yAnimation;
		// Calling setProgress with the current progress fills point from the axes at construction.
		setProgress(getProgress());
	}

	/** 更新容器和 X, Y 軸的進度 */
	@Override public void setProgress(float progress) {

		xAnimation.setProgress(progress);
		yAnimation.setProgress(progress);

		point.set(xAnimation.getValue().floatValue(),
				yAnimation.getValue().floatValue());

		for (int i = 0; i < listeners.size(); i++) {
			listeners.get((i)).onValueChanged();
		}

	}

	@Override
	public PointF getValue() {
		// Passes no keyframe and progress 0; valueAt does not use its keyframe argument.
		return valueAt(null , 0);
	}

	//----------------------------------------------------------------- Animation
	@Override public PointF valueAt(Keyframe<PointF> keyframe, float progress) {
		// x and y stay null when an axis has no callback or no current keyframe, and that axis
		// then uses the cached value in point.
		Float x = null;
		Float y = null;


		if(xCallback!=null){

			Keyframe<Float> x_keyframe = xAnimation.getCurrentKeyframe();
			if(x_keyframe!=null){
				float x_linearProgress = xAnimation.getLinearProgress();
				Float x_endFrameFloat =
						x_keyframe.endFrame;
				// A keyframe without an end frame uses its start frame as both ends.
				float x_endFrame = x_endFrameFloat == null ? x_keyframe.startFrame :
						x_endFrameFloat;

				x =(Float)xCallback.computeValue(x_keyframe.startFrame,
						x_endFrame,
						x_keyframe.startValue,
						x_keyframe.endValue,
						progress,
						progress,
						x_linearProgress);

			}

		}

		if(yCallback!=null){

			Keyframe<Float> y_keyframe = yAnimation.getCurrentKeyframe();
			if(y_keyframe!=null){

				float y_linearProgress = yAnimation.getLinearProgress();
				Float y_endFrameFloat =
						y_keyframe.endFrame;
				float y_endFrame =   y_endFrameFloat == null ? y_keyframe.startFrame :
						y_endFrameFloat;

				y =(Float)yCallback.computeValue(y_keyframe.startFrame,
						y_endFrame,
						y_keyframe.startValue,
						y_keyframe.endValue,
						progress,
						progress,
						y_linearProgress);

			}
		}


		// point2 is reused and returned on every call, so callers that hold it see later changes.
		// For example, point (10,20) with an x callback returning 15 gives (15,20).
		if(x==null) {
			point2.set(point.x , 0);
		}else {
			point2.set((float) x , 0);
		}
		if(y==null) {
			point2.set(point2.x , point.y);
		}else {
			point2.set(point2.x , (float) y);
		}

		return point2;
	}


	public void setXCallback(@Nullable ValueProvider<Float> spriteCallback) {
		// The old callback is detached with attach(null) before the new one is attached to this
		// animation.
		if (xCallback != null) {
			xCallback.attach(null);
		}
		this.xCallback = spriteCallback;
		if (spriteCallback != null) {
			xCallback.attach(this);
		}
	}

	public void setYCallback(@Nullable ValueProvider<Float> spriteCallback) {
		if (yCallback != null) {
			yCallback.attach(null);
		}
		this.yCallback = spriteCallback;
		if (spriteCallback != null) {
			yCallback.attach(this);
		}
	}

}
