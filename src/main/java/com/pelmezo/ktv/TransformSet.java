/*
 * Holds up to nine nullable animatable transform properties: anchor, position, scale, rotation,
 * opacity, rotation on X and Y, skew and skew angle. It produces no drawable content, and
 * createAnimation wraps it in a TransformAnimation.
 */
package com.pelmezo.ktv;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

public class TransformSet
		implements ContentFactory {

	@Nullable
	public final AnimatablePointValue anchor;

	@Nullable
	public final KeyframeSource<PointF , PointF> position;

	@Nullable
	public final ScaleProperty scale;

	@Nullable
	public final FloatAnimation rotation;

	@Nullable
	public final OpacityProperty opacity;

	@Nullable
	public final FloatAnimation rotationX;
	@Nullable
	public final FloatAnimation rotationY;
	@Nullable
	public final FloatAnimation skew;
	@Nullable
	public final FloatAnimation skewAngle;

	//------------------------------------------------------------------ Default
	public TransformSet() {
		// Leaves all nine properties null.
		this(null , null , null , null , null, null, null, null, null);
	}

	public TransformSet(@Nullable AnimatablePointValue anchor,
	                @Nullable KeyframeSource<PointF , PointF> position,
	                    @Nullable ScaleProperty scale,
	                    @Nullable FloatAnimation rotation,
	                @Nullable OpacityProperty opacity, @Nullable FloatAnimation rotationX,
			@Nullable FloatAnimation rotationY, @Nullable FloatAnimation skew, @Nullable FloatAnimation skewAngle

	) {
		this.anchor = anchor;
		this.position = position;
		this.scale = scale;
		this.rotation = rotation;
		this.opacity = opacity;
		this.rotationX = rotationX;
		this.rotationY = rotationY;
		this.skew = skew;
		this.skewAngle = skewAngle;
	}

	//-------------------------------------------------------------- ContentFactory
	@Override
	@Nullable
	public NamedItem toContent(LottieDrawable drawable , AnimationLayer layer) {
		// Returns no content, so this factory adds nothing drawable to the layer.
		return null;
	}

	//------------------------------------------------------------------ Helpers
	public TransformAnimation createAnimation() {
		// Each call creates a new TransformAnimation over this same set of properties.
		return new TransformAnimation(this);
	}

	/**
	 * The getters return the stored references unchanged; any of them may be null, and all are
	 * null after the no-argument constructor.
	 */
	@Nullable
	public AnimatablePointValue getAnchor() {
		return anchor;
	}

	@Nullable
	public KeyframeSource<PointF , PointF> getPosition() {
		return position;
	}

	@Nullable
	public ScaleProperty getScale() {
		return scale;
	}

	@Nullable
	public FloatAnimation getRotation() {
		return rotation;
	}

	@Nullable
	public OpacityProperty getOpacity() {
		return opacity;
	}

	@Nullable
	public FloatAnimation getRotationX() {
		return rotationX;
	}

	@Nullable
	public FloatAnimation getRotationY() {
		return rotationY;
	}

	@Nullable
	public FloatAnimation getSkew() {
		return skew;
	}

	@Nullable
	public FloatAnimation getSkewAngle() {
		return skewAngle;
	}
}
