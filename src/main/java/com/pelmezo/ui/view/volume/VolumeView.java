/*
 * Draws a vertical level bar clipped to a rounded rectangle: the background color fills the shape
 * and the progress color fills a bottom band sized by value over max. The outline Path is rebuilt
 * in onLayout and setRound, and each setter stores its value and calls invalidate.
 */
package com.pelmezo.ui.view.volume;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelmezo.ktv.SkinSupportable;
import com.pelmezo.ui.R;

public class VolumeView extends View implements SkinSupportable {

    public Path path;
    /**
     * Overwritten by applyAttributes in the constructor, so without vv_round the radius is 0, not
     * 20.
     */
    public float roundRadius = 20F;
    public Paint paint;
    public int backgroundColor;
    public int progressColor;
    public int max;
    public int value;
    /**
     * Bar height in pixels: with height 200, max 100 and value 30 this gives 200 * 1F / 100 * 30 =
     * 60. With max 0 the float division gives infinity, so value 0 yields 0 and any positive value
     * fills the whole view.
     */
    private int getProgress() {
        return (int) (getHeight() * 1F / max * value);
    }

    public VolumeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VolumeView);
        roundRadius = ta.getDimension(R.styleable.VolumeView_vv_round, 0);
        backgroundColor = ta.getColor(R.styleable.VolumeView_vv_background_color, 0);
        progressColor = ta.getColor(R.styleable.VolumeView_vv_progress_color, 0);
        path = new Path();
        paint = new Paint();
        paint.setColor(progressColor);
        ta.recycle();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // Clip first so that both the background color and the bar are cut to the rounded outline
        // built in onLayout and setRound.
        canvas.clipPath(path);
        canvas.drawColor(backgroundColor);
        // The rectangle spans the full width and grows up from the bottom edge, so a larger
        // progress moves its top upward; anything taller than the view is cut by the clip.
        Rect rect = new Rect(0, getHeight() - getProgress(), getWidth(), getHeight());
        canvas.drawRect(rect, paint);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rebuilt on every layout so the outline follows the current size.
        path.reset();
        path.addRoundRect(0, 0, getWidth(), getHeight(), roundRadius, roundRadius, Path.Direction.CCW);
    }

    @Override
    public void onReset() {
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        paint.setColor(progressColor);
        invalidate();
    }

    /**
     * Before the first layout the size is 0, so this path stays empty until onLayout rebuilds it.
     */
    public void setRound(int round) {
        roundRadius = round;
        path.reset();
        path.addRoundRect(0, 0, getWidth(), getHeight(), roundRadius, roundRadius, Path.Direction.CCW);
        invalidate();
    }

    public void setValue(int value) {
        this.value = value;
        invalidate();
    }
}
