/*
 * Draws a rounded-rectangle background from XML attributes in up to three layers: a diagonal
 * gradient, a solid fill and an inset stroke. initAttributes keeps the colors as resource ids,
 * with -1 meaning absent, and onDraw resolves them at draw time, drawing each layer only when its
 * ids are set.
 */
package com.pelmezo.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.pelmezo.ui.R;

public class SkinBackgroundView extends View {
    public int backgroundColor;
    public int strokeColor;
    public float strokeWidth;
    public float cornerRadius;

    public int startColor;
    public int endColor;

    public Paint paint;

    public SkinBackgroundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setAntiAlias(true);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SkinBackgroundView);
        // getResourceId is used, so these fields hold color resource ids, not color values; the -1
        // default is what onDraw checks.
        backgroundColor = array.getResourceId(R.styleable.SkinBackgroundView_sbv_backgroundColor, -1);
        cornerRadius = array.getDimensionPixelSize(R.styleable.SkinBackgroundView_sbv_backgroundCornersRadius, 0);
        strokeColor = array.getResourceId(R.styleable.SkinBackgroundView_sbv_strokeColor, -1);
        strokeWidth = array.getDimensionPixelSize(R.styleable.SkinBackgroundView_sbv_strokeWidth, 0);
        startColor = array.getResourceId(R.styleable.SkinBackgroundView_sbv_start_color, -1);
        endColor = array.getResourceId(R.styleable.SkinBackgroundView_sbv_end_color, -1);
        array.recycle();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        // The gradient needs both ids and runs from the top-left to the bottom-right corner,
        // clamping beyond them.
        if (startColor != -1 && endColor != -1) {
            LinearGradient linearGradient = new LinearGradient(0, 0, getMeasuredWidth(), getMeasuredHeight(), ContextCompat.getColor(getContext(), startColor), ContextCompat.getColor(getContext(), endColor), Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
            paint.setStyle(Paint.Style.FILL);
            RectF rectF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
            // Clearing the shader keeps the gradient from overriding the solid color set for the
            // later fill and stroke.
            paint.setShader(null);
        }
        // Drawn after the gradient, the solid fill covers it wherever both are set.
        if (backgroundColor != -1) {
            paint.setColor(ContextCompat.getColor(getContext(), backgroundColor));
            paint.setStyle(Paint.Style.FILL_AND_STROKE);

            RectF rectF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        }

        if (strokeColor != -1) {
            paint.setColor(ContextCompat.getColor(getContext(), strokeColor));
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            // The stroke is centred on its path, so insetting by the full width leaves half a
            // width of margin: with width 100 and strokeWidth 4 the path runs from 4 to 96 and the
            // line covers 2 to 6 and 94 to 98.
            RectF rectF = new RectF(strokeWidth, strokeWidth, getMeasuredWidth() - strokeWidth, getMeasuredHeight() - strokeWidth);
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        }
    }
}
