/*
 * Draws a filled notification dot over a standard button, on top of its normal rendering. The
 * dot's radius, color and visibility come from styled attributes or the setters, and each setter
 * invalidates only when the value actually changes.
 */
package monalisa.design.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import monalisa.design.R;

@SuppressLint("AppCompatCustomView")
public class MonaNotificationButton extends Button {

    public Paint circlePaint;
    public float circleSize = 5;
    public int circleColor = Color.RED;
    public boolean showCircle = false;

    public MonaNotificationButton(Context context) {
        this(context, null);
    }

    public MonaNotificationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    public MonaNotificationButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(context, attrs);
    }

    private void setCircleColor(int circleColor) {
        if (this.circleColor != circleColor) {
            this.circleColor = circleColor;
            invalidate();
        }
    }

    public final void initFromAttributes(Context context, AttributeSet attrs){
        // The paint is created before the null check. That way buttons built in code, with no
        // attributes, can still draw the dot using the field defaults.
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);

        if (attrs == null) return;

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MonaNotificationButton);
        circleSize = a.getDimension(R.styleable.MonaNotificationButton_monaNotificationButtonCircleSize, 5);
        circleColor = a.getColor(R.styleable.MonaNotificationButton_monaNotificationButtonCircleBgColor, Color.RED);
        showCircle = a.getBoolean(R.styleable.MonaNotificationButton_monaNotificationButtonShowCircle, false);
        a.recycle();
    }

    public final void drawNotificationCircle(Canvas canvas) {
        if (showCircle) {
            circlePaint.setColor(circleColor);
            // circleSize is the radius, so the dot's edge sits 22 px in from the top and right
            // edges. For a button 100 px wide with radius 5, the center is at (73, 27).
            float cx = getWidth() - circleSize - 22;
            float cy = circleSize + 22;
            canvas.drawCircle(cx, cy, circleSize, circlePaint);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing after super puts the dot above the background and text.
        super.draw(canvas);
        drawNotificationCircle(canvas);
    }

    public boolean isShowCircle() {
        return showCircle;
    }

    public void setCircleColorResource(@ColorRes int colorResId) {
        setCircleColor(getResources().getColor(colorResId, null));
    }

    public void setShowCircle(boolean showCircle) {
        if (this.showCircle != showCircle) {
            this.showCircle = showCircle;
            invalidate();
        }
    }

    /**
     * The second argument is applied directly as a color int, not looked up as a resource.
     */
    public void setShowCircle(boolean showCircle, @ColorInt int circleColorRedId) {
        setCircleColor(circleColorRedId);
        setShowCircle(showCircle);
    }
}
