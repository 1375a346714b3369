package monalisa.design.app;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

/**
 * Loading spinner: turns its loading drawable (or a gold arc) while loading; after failed() it
 * stops and shows the error drawable (or a red ring) until reload().
 */
public class MonaProgressBar extends View {

    public static final int STATE_LOADING = 0;
    public static final int STATE_FAILED = 1;

    public int state = STATE_LOADING;
    public Drawable loadingDrawable;
    public Drawable errorDrawable;
    public float angle;
    public ValueAnimator rotation;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcBounds = new RectF();

    public MonaProgressBar(Context context) {
        this(context, null);
    }

    public MonaProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        rotation = ValueAnimator.ofFloat(0f, 360f);
        rotation.setDuration(1000);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    /** Drawable turned while loading. */
    public void setAnimation(Drawable drawable) {
        loadingDrawable = drawable;
        invalidate();
    }

    /** Drawable shown after failed(). */
    public void setLoadingError(int drawableId) {
        errorDrawable = ContextCompat.getDrawable(getContext(), drawableId);
        invalidate();
    }

    public void failed() {
        state = STATE_FAILED;
        rotation.cancel();
        invalidate();
    }

    public void reload() {
        state = STATE_LOADING;
        updateRotation();
        invalidate();
    }

    public final void updateRotation() {
        if (state == STATE_LOADING && isAttachedToWindow() && getVisibility() == VISIBLE) {
            if (!rotation.isStarted()) {
                rotation.start();
            }
        } else {
            rotation.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateRotation();
    }

    @Override
    protected void onDetachedFromWindow() {
        rotation.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (rotation != null) {
            updateRotation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        int size = Math.min(w, h);
        if (size <= 0) {
            return;
        }
        int left = getPaddingLeft() + (w - size) / 2;
        int top = getPaddingTop() + (h - size) / 2;
        float stroke = Math.max(2f, size / 10f);
        paint.setStrokeWidth(stroke);
        arcBounds.set(left + stroke / 2, top + stroke / 2, left + size - stroke / 2, top + size - stroke / 2);
        if (state == STATE_FAILED) {
            if (errorDrawable != null) {
                errorDrawable.setBounds(left, top, left + size, top + size);
                errorDrawable.draw(canvas);
            } else {
                paint.setColor(Color.parseColor("#FFE05050"));
                canvas.drawOval(arcBounds, paint);
            }
            return;
        }
        canvas.save();
        canvas.rotate(angle, left + size / 2f, top + size / 2f);
        if (loadingDrawable != null) {
            loadingDrawable.setBounds(left, top, left + size, top + size);
            loadingDrawable.draw(canvas);
        } else {
            paint.setColor(Color.parseColor("#FFFFC233"));
            canvas.drawArc(arcBounds, 0, 270, false, paint);
        }
        canvas.restore();
    }
}
