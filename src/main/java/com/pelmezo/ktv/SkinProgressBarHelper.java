/*
 * Reskins a ProgressBar from resource ids: loadAttributes reads the indeterminate drawable, the
 * progress drawable and, above API 21, the indeterminate tint from the view's attributes, then
 * applySkin loads each non-zero id and installs it. Bitmap drawables are rebuilt as rounded shapes
 * whose bitmap repeats horizontally, and the progress layers are wrapped in horizontal clips so
 * the bar's level decides how much of them shows. The id fields are shared by both methods, so
 * applySkin can be called again later to reload from the same ids.
 */
package com.pelmezo.ktv;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import skin.support.appcompat.R;

public class SkinProgressBarHelper extends ColorSanitizer {
    /**
     * Holds the first bitmap tileDrawable meets; later bitmaps never replace it.
     */
    public Bitmap tileBitmap;
    public final ProgressBar progressBar;
    public int indeterminateDrawableId = 0;
    public int progressDrawableId = 0;
    public int indeterminateTintId = 0;

    public SkinProgressBarHelper(ProgressBar progressBar) {

        this.progressBar = progressBar;
    }

    public void applySkin() {
        // Each id goes through ColorSanitizer.sanitize first, and a result of 0 leaves that part
        // of the bar as it is.
        this.indeterminateDrawableId = ColorSanitizer.sanitize(this.indeterminateDrawableId);
		if(this.indeterminateDrawableId != 0) {
            Drawable newIndeterminateDrawable = ResourceDrawableProvider.getDrawable2(progressBar.getContext(), indeterminateDrawableId);
		    // Copying the current indeterminate drawable's bounds keeps the new one the same size
		    // when it is installed.
		    newIndeterminateDrawable.setBounds(progressBar.getIndeterminateDrawable().getBounds());
            this.progressBar.setIndeterminateDrawable(tileAnimation(newIndeterminateDrawable));
        }
        this.progressDrawableId = resolveId(this.progressDrawableId);
        if (this.progressDrawableId != 0) {
            Drawable drawable = ResourceDrawableProvider.getDrawable2(this.progressBar.getContext(), progressDrawableId);
            this.progressBar.setProgressDrawable(tileDrawable(drawable,false));
        }
        // The tint needs SDK_INT greater than 21, so API 21 itself is skipped, the same test
        // loadAttributes uses.
        if (Build.VERSION.SDK_INT > 21) {
            this.indeterminateTintId = ColorSanitizer.sanitize(this.indeterminateTintId);
            if (this.indeterminateTintId != 0) {
                this.progressBar.setIndeterminateTintList(ResourceUtil.getColorStateList(progressBar.getContext(), indeterminateTintId));
            }
        }
    }

    public final int resolveId(int resourceId) {
        return ColorSanitizer.sanitize(resourceId);
    }

    public final Shape createRoundRectShape() {
        // All eight radii are 5, so each corner is rounded equally in both directions.
        float[] outerR = new float[]{5F, 5F, 5F, 5F, 5F, 5F, 5F, 5F};
        return new RoundRectShape(outerR, null, null);
    }

    public void loadAttributes(AttributeSet attributeset, int defStyleAttr) {
        TypedArray typedarray = progressBar.getContext().obtainStyledAttributes(attributeset, R.styleable.SkinCompatProgressBar, defStyleAttr, 0);
        indeterminateDrawableId = typedarray.getResourceId(R.styleable.SkinCompatProgressBar_android_indeterminateDrawable, 0);
        progressDrawableId = typedarray.getResourceId(R.styleable.SkinCompatProgressBar_android_progressDrawable, 0);
        // Each TypedArray is recycled as soon as its values are read, before the next one is
        // obtained.
        typedarray.recycle();
        if (Build.VERSION.SDK_INT > 21) {
            typedarray = progressBar.getContext().obtainStyledAttributes(attributeset, new int[]{android.R.attr.indeterminateTint}, defStyleAttr, 0);
            this.indeterminateTintId = typedarray.getResourceId(0, 0);
            typedarray.recycle();
        }
        applySkin();
    }

    public final Drawable tileDrawable(Drawable tileDrawable,
                                  boolean repeatBitmap) {
        // Wrapper drawables are unwrapped, the inner drawable is tiled recursively, and the result
        // is set back into the same wrapper, which is returned unchanged.
        if (DrawableWrapperHelper.isWrapper(tileDrawable)) {
            Drawable wrapped = DrawableWrapperHelper.getWrapped(tileDrawable);
            if (wrapped != null) {
                Drawable drawable2 = tileDrawable(wrapped,repeatBitmap);
                DrawableWrapperHelper.setWrapped(tileDrawable, drawable2);
            }
        } else if (DrawableWrapperHelper.isCompatWrapper(tileDrawable)) {
            Drawable wrapped = DrawableWrapperHelper.getCompatWrapped(tileDrawable);
            if (wrapped != null) {
                Drawable drawable2 = tileDrawable(wrapped,repeatBitmap);
                DrawableWrapperHelper.setCompatWrapped(tileDrawable, drawable2);
            }
        } else if (tileDrawable instanceof LayerDrawable) {
            LayerDrawable drawable = (LayerDrawable) tileDrawable;
            final int n = drawable.getNumberOfLayers();
            final Drawable[] tileDrawables = new Drawable[n];
            for (int layer = 0; layer < n; layer++) {
                // Only layers with the progress or secondaryProgress id get clip wrapping, so
                // other layers such as a background stay full width.
                int id = drawable.getId(layer);
                tileDrawables[layer] = this.tileDrawable(
                        drawable.getDrawable(layer),
                        id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }
            final LayerDrawable layerDrawable = new LayerDrawable(tileDrawables);
            // Ids are copied onto the new LayerDrawable so the ProgressBar can still find its
            // progress layers by id.
            for (int layer = 0; layer < n; layer++) {
                layerDrawable.setId(layer, drawable.getId(layer));
            }
            return layerDrawable;
        } else if (tileDrawable instanceof BitmapDrawable) {
            final BitmapDrawable bitmapDrawable = (BitmapDrawable) tileDrawable;
            final Bitmap bitmap = bitmapDrawable.getBitmap();
            if (tileBitmap == null) {
                tileBitmap = bitmap;
            }
            ShapeDrawable shapeDrawable = new ShapeDrawable(createRoundRectShape());
            // REPEAT tiles the bitmap across the width while CLAMP extends its edge pixels down
            // the height; the original color filter is carried over to the new paint.
            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(bitmapShader);
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            Drawable resultDrawable = shapeDrawable;
            if (repeatBitmap) {
                // The clip is horizontal, so its level, from 0 to 10000, sets the visible share of
                // the width; drawables of any other kind fall through and are returned as given.
                ClipDrawable clipDrawable = new ClipDrawable(shapeDrawable, 3,
                        ClipDrawable.HORIZONTAL);
                resultDrawable = clipDrawable;
            }
            return resultDrawable;
        }
        return tileDrawable;
    }

    public final Drawable tileAnimation(Drawable drawable) {
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable sourceAnimation = (AnimationDrawable) drawable;
            int numberOfFrames = sourceAnimation.getNumberOfFrames();
            AnimationDrawable tiledAnimation = new AnimationDrawable();
            tiledAnimation.setOneShot(sourceAnimation.isOneShot());
            for (int i = 0; i < numberOfFrames; i++) {

                Drawable frame = tileDrawable(sourceAnimation.getFrame(i), true);
                // Each frame is tiled with clipping and set to level 10000, the maximum, so every
                // frame shows at full width; the new animation copies the source's one-shot flag
                // and each frame's duration.
                frame.setLevel(10000);
                tiledAnimation.addFrame(frame, sourceAnimation.getDuration(i));
            }
            tiledAnimation.setLevel(10000);
            return tiledAnimation;
        }
        return drawable;
    }

}
