package com.pelmezo.ui.view.segmentedbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.pelmezo.ktv.SegmentedBarSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * A level bar: the segments side by side over the whole width, the part up to the value filled,
 * a marker at the value, and each segment's text under it when shown.
 */
public class SegmentedBarView extends View {
    public static final int FILLED = Color.parseColor("#FFF0D290");
    public static final int EMPTY = Color.parseColor("#FF4A5064");

    public final List<SegmentedBarSegment> segments = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public float value;
    public boolean showDescriptionText = true;

    public SegmentedBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getResources().getDisplayMetrics().density * 14);
    }

    public void setSegments(List<SegmentedBarSegment> segments) {
        this.segments.clear();
        if (segments != null) {
            this.segments.addAll(segments);
        }
        invalidate();
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    public void setShowDescriptionText(boolean show) {
        showDescriptionText = show;
        invalidate();
    }

    /** Where the value lies on the bar, from 0 (start) to 1 (end). */
    public float fraction() {
        if (segments.isEmpty()) {
            return 0;
        }
        float min = segments.get(0).minValue;
        float max = segments.get(segments.size() - 1).maxValue;
        if (max <= min) {
            return value >= max ? 1 : 0;
        }
        return Math.max(0, Math.min(1, (value - min) / (max - min)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (segments.isEmpty()) {
            return;
        }
        float barHeight = getHeight() / 4f;
        float top = showDescriptionText ? getHeight() / 4f : (getHeight() - barHeight) / 2f;
        float radius = barHeight / 2;
        float left = getPaddingLeft() + radius;
        float width = getWidth() - getPaddingRight() - radius - left;
        float min = segments.get(0).minValue;
        float span = Math.max(1e-6f, segments.get(segments.size() - 1).maxValue - min);
        float valueX = left + width * fraction();
        float gap = getResources().getDisplayMetrics().density * 2;
        for (SegmentedBarSegment segment : segments) {
            float start = left + width * (segment.minValue - min) / span;
            float end = left + width * (segment.maxValue - min) / span;
            int filled = segment.color != 0 ? segment.color : FILLED;
            paint.setColor(EMPTY);
            rect.set(start, top, Math.max(start, end - gap), top + barHeight);
            canvas.drawRoundRect(rect, radius, radius, paint);
            if (valueX > start) {
                paint.setColor(filled);
                rect.set(start, top, Math.min(valueX, Math.max(start, end - gap)), top + barHeight);
                canvas.drawRoundRect(rect, radius, radius, paint);
            }
            if (showDescriptionText && segment.description != null) {
                paint.setColor(Color.WHITE);
                canvas.drawText(segment.description, (start + end) / 2, top + barHeight * 3, paint);
            }
        }
        paint.setColor(Color.WHITE);
        canvas.drawCircle(valueX, top + radius, radius * 1.6f, paint);
    }
}
