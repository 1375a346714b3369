package com.pelmezo.ui.view.easyseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical slider of the volume panel: the filled part grows from the bottom to value/max, with a
 * round thumb at its top; dragging sets the value and tells the listener.
 */
public class EasySeekBar extends View {
    public interface EasySeekBarListener {
        void onValueChanged(int value);
    }

    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int max = 100;
    public int value;
    public int progressColor = 0xFF1E88E5;
    public int[] gradientColors;
    public EasySeekBarListener listener;

    public EasySeekBar(Context context) {
        this(context, null);
    }

    public EasySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(0xFFFFFFFF);
    }

    public void setMax(int max) {
        this.max = Math.max(1, max);
        this.value = Math.min(this.value, this.max);
        invalidate();
    }

    public void setValue(int value) {
        this.value = Math.max(0, Math.min(max, value));
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public void setProgressColor(int color) {
        progressColor = color;
        gradientColors = null;
        invalidate();
    }

    public void setGradientColors(int[] colors) {
        gradientColors = colors;
        invalidate();
    }

    public void setCircleColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    public void setProgressColors(int progress, int startColor, int endColor) {
        progressColor = progress;
        gradientColors = new int[]{startColor, endColor};
        invalidate();
    }

    public void setEasySeekBarLister(EasySeekBarListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float top = h - h * value / max;
        if (gradientColors != null && gradientColors.length > 1) {
            progressPaint.setShader(new LinearGradient(0, h, 0, top, gradientColors, null, Shader.TileMode.CLAMP));
        } else {
            progressPaint.setShader(null);
            progressPaint.setColor(progressColor);
        }
        canvas.drawRect(0, top, w, h, progressPaint);
        canvas.drawCircle(w / 2, Math.min(h - w / 2, Math.max(w / 2, top)), w / 2, circlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getHeight() == 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            int v = Math.round((getHeight() - event.getY()) * max / getHeight());
            v = Math.max(0, Math.min(max, v));
            if (v != value) {
                setValue(v);
                if (listener != null) {
                    listener.onValueChanged(v);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
