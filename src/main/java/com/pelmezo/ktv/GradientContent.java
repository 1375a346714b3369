/*
 * Paints a layer with a linear or radial gradient shader built from three keyframe animations:
 * color stops, start point and end point. The constructor makes this content the update listener
 * of each animation and registers each one with the layer. On each draw it picks a shader by
 * gradient type from a cache keyed by the three animations' bucketed progress. On a miss it builds
 * and stores one, then sets the parent matrix on it and puts it on the inherited paint before
 * BaseLayer draws. A GRADIENT_COLOR value callback, when installed, overrides the color stops.
 */
package com.pelmezo.ktv;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;

public class GradientContent
extends BaseLayer
{

	/**
	 * Linear shaders built so far, keyed by getCacheHash; this class only adds entries, one per
	 * distinct key reached.
	 */
	public final LongSparseArray<LinearGradient> linearGradientCache;

	/**
	 * Radial shaders under the same key scheme, filled separately because a content uses one
	 * gradient type.
	 */
	public final LongSparseArray<RadialGradient> radialGradientCache;

	public final RectF boundsRect;

	public final GradientType gradientType;

	public final KeyframeAnimationBase<ColorGradient , ColorGradient> colorsAnimation;

	public final KeyframeAnimationBase<PointF , PointF> startPointAnimation;

	public final KeyframeAnimationBase<PointF , PointF> endPointAnimation;

	public final String layerName;

	/**
	 * Scales each animation's 0..1 progress into integer buckets inside getCacheHash.
	 */
	public final int cacheSteps;

	public final boolean hidden;

	/**
	 * Non-null only while a GRADIENT_COLOR callback is installed; resolveColors then takes colors
	 * from it instead of the keyframes.
	 */
	@Nullable
	public CallbackAnimation colorCallback;

	//------------------------------------------------------------------ Default
	public GradientContent(LottieDrawable drawable,
	                AnimationLayer layer,
	                LayerBuilder builder) {

		// Forwards the builder's cap, join, miter limit, opacity, width, dash pattern and dash
		// offset to BaseLayer before any field here is set.
		super(drawable,
		      layer,
		      builder.getCapType().toPaintCap(),
		      builder.getJoinType().toPaintJoin(),
		      builder.getMiterLimit(),
		      builder.getOpacity(),
		      builder.getWidth(),
		      builder.getLineDashPattern(),
		      builder.getDashOffset());

		this.linearGradientCache = new LongSparseArray<>();
		this.radialGradientCache = new LongSparseArray<>();
		this.boundsRect = new RectF();

		this.layerName = builder.getName();
		this.gradientType = builder.getGradientType();
		this.hidden = builder.isHidden();
		// Number of progress buckets: drawable.getComposition().getDuration() divided by 32 and truncated, so 96 gives 3;
		// below 32 it is 0, every key is 17 and one shader is reused.
		this.cacheSteps = (int) (drawable.getComposition().getDuration() / 32.0F);

		// Each of the three animations is created, gets this content as its listener, and is
		// registered with the layer.
		colorsAnimation = builder.getGradientColor().createAnimation();
		colorsAnimation.addUpdateListener(this);
		layer.addAnimation(colorsAnimation);

		startPointAnimation = builder.getStartPoint().createAnimation();
		startPointAnimation.addUpdateListener(this);
		layer.addAnimation(startPointAnimation);

		endPointAnimation = builder.getEndPoint().createAnimation();
		endPointAnimation.addUpdateListener(this);
		layer.addAnimation(endPointAnimation);

	}

	//--------------------------------------------------------------- BaseLayer
	@Override public void draw(Canvas canvas,
	                                     Matrix parentMatrix,
	                                     int parentAlpha) {

		// Hidden content returns before BaseLayer draws anything.
		if (hidden) {
			return;
		}

		getBounds(boundsRect, parentMatrix, false);

		Shader shader = gradientType == GradientType.LINEAR ?
		                getLinearGradient() :
		                getRadialGradient();

		// A cached shader is reused across draws, so its local matrix is set to the current parent
		// matrix every time before use.
		shader.setLocalMatrix(parentMatrix);
		paint.setShader(shader);

		super.draw(canvas, parentMatrix, parentAlpha);
	}

	//------------------------------------------------------------------ Content
	@Override
	public String getName() {
		return layerName;
	}

	//-------------------------------------------------------------- Properties
	@Override
	public <T> void addValueCallback(T property,
	                                   @Nullable ValueProvider<T> callback) {

		// BaseLayer handles the property first; only GRADIENT_COLOR gets extra handling here.
		super.addValueCallback(property , callback);

		if (property == LottieProperty.GRADIENT_COLOR) {

			// The previous callback animation is removed from the layer before it is replaced, so
			// the old one is not left registered.
			if (colorCallback != null) {
				layer.removeAnimation(colorCallback);
			}

			// A null callback clears the override, and keyframe colors apply again.
			if (callback == null) {
				colorCallback = null;
			}
			else {
				colorCallback = new CallbackAnimation<Integer , Integer>(
						(ValueProvider<Integer>) callback);
				colorCallback.addUpdateListener(this);
				layer.addAnimation(colorCallback);
			}

		}
	}

	//------------------------------------------------------------------ Helpers
	public final int[] resolveColors(int[] colors) {

		// With no callback the keyframe array is returned as given. With a callback, matching
		// lengths are overwritten in place, which changes the caller's array. Otherwise a new
		// array of the callback's length is made: for example, 2 keyframe colors and 3 callback
		// colors give a new 3-element array.
		if (colorCallback != null) {
			Integer[] callbackColors = (Integer[]) colorCallback.getValue();

			if (colors.length == callbackColors.length) {
				for (int i = 0; i < colors.length; i++) {
					colors[i] = callbackColors[i];
				}
			}
			else {
				colors = new int[callbackColors.length];

				for (int i = 0; i < callbackColors.length; i++) {
					colors[i] = callbackColors[i];
				}
			}
		}

		return colors;
	}

	public final int getCacheHash() {
		// Each progress is rounded to a bucket, and each non-zero bucket multiplies the hash by 31
		// and by itself; zero buckets are skipped. With cacheSteps 3, start progress 0.5 gives
		// round(1.5)=2, end progress 1.0 gives 3, and color progress 0.1 gives round(0.3)=0. The
		// key is then 17*31*2=1054, then 1054*31*3=98022.
		int progressStartPoint = Math.round(
				startPointAnimation.getProgress() * cacheSteps);

		int progressEndPoint = Math.round(
				endPointAnimation.getProgress() * cacheSteps);

		int progressColor = Math.round(
				colorsAnimation.getProgress() * cacheSteps);

		int hash = 17;

		if (progressStartPoint != 0) {
			hash = hash * 31 * progressStartPoint;
		}

		if (progressEndPoint != 0) {
			hash = hash * 31 * progressEndPoint;
		}

		if (progressColor != 0) {
			hash = hash * 31 * progressColor;
		}

		return hash;
	}

	public final LinearGradient getLinearGradient() {

		int hash = getCacheHash();

		// A hit returns the stored shader without reading the animations' current values.
		LinearGradient result = linearGradientCache.get(hash);

		if (result != null) {
			return result;
		}

		PointF startPoint = startPointAnimation.getValue();
		PointF endPoint = endPointAnimation.getValue();

		ColorGradient colorStops = (ColorGradient) colorsAnimation
				.getValue();

		// Colors pass through resolveColors so an installed callback overrides the keyframe stops;
		// positions always come from the keyframes.
		int[] colors = resolveColors(colorStops.getColors());

		float[] positions = colorStops.getPositions();

		// CLAMP repeats the edge colors beyond the start and end points.
		result = new LinearGradient(startPoint.x,
		                            startPoint.y,
		                            endPoint.x,
		                            endPoint.y,
		                            colors,
		                            positions,
		                            Shader.TileMode.CLAMP);

		linearGradientCache.put(hash , result);

		return result;
	}

	public final RadialGradient getRadialGradient() {
		int hash = getCacheHash();

		RadialGradient result = radialGradientCache.get(hash);

		if (result != null) {
			return result;
		}

		PointF startPoint = startPointAnimation.getValue();
		PointF endPoint = endPointAnimation.getValue();

		ColorGradient colorStops = (ColorGradient) colorsAnimation
				.getValue();

		int[] colors = resolveColors(colorStops.getColors());
		float[] positions = colorStops.getPositions();

		// The center is the start point and the radius is the distance to the end point; start
		// (0,0) and end (3,4) give radius 5.
		float x = startPoint.x;
		float y = startPoint.y;
		float dX = endPoint.x - x;
		float dY = endPoint.y - y;
		float r = (float) Math.hypot(dX, dY);

		result = new RadialGradient(x,
		                           y,
		                           r,
		                           colors,
		                           positions,
		                           Shader.TileMode.CLAMP);

		radialGradientCache.put(hash , result);

		return result;
	}
}
