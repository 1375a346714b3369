package monalisa.design.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import monalisa.design.R;

/**
 * Wheel of text items, the selected one in the middle. Dragging turns the wheel and it settles on
 * the nearest item; a tap on a row above or below turns to that row. Only a user's turn calls
 * the OnItemSelectedListener; the setters select silently.
 */
public class MonaPicker extends View {

    public static final int VISIBLE_ITEMS = 5;

    public interface OnItemSelectedListener {
        void onItemSelected(MonaPicker monaPicker, String data, int index);
    }

    public final List<String> items = new ArrayList<>();
    public int selectedPosition;
    /** Position of the middle row in items, fractional while turning. */
    public float scrollPosition;
    public OnItemSelectedListener onItemSelectedListener;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int selectedTextColor = Color.parseColor("#FFFFC233");
    public int textColor = Color.parseColor("#99FFFFFF");
    public float touchDownY;
    public float lastY;
    public boolean dragging;
    public final int touchSlop;
    public ValueAnimator settleAnimator;

    public MonaPicker(Context context) {
        this(context, null);
    }

    public MonaPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MonaPicker);
        if (a.hasValue(R.styleable.MonaPicker_monaPickerMin) && a.hasValue(R.styleable.MonaPicker_monaPickerMax)) {
            setData(a.getInt(R.styleable.MonaPicker_monaPickerMin, 0), a.getInt(R.styleable.MonaPicker_monaPickerMax, 0));
        }
        a.recycle();
    }

    /** Items min, min + 1, ... max as plain numbers ("5", not "05"). The position is kept when it still fits. */
    public void setData(int min, int max) {
        List<String> list = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            list.add(String.valueOf(i));
        }
        setStringList(list);
    }

    public void setStringList(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        setSelectedItemPosition(selectedPosition);
    }

    public void setSelectedItemPosition(int position) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        selectedPosition = Math.max(0, Math.min(position, items.size() - 1));
        scrollPosition = selectedPosition;
        invalidate();
    }

    /** Selects the first item equal to data; unknown data leaves the selection. */
    public void setSelectedItem(String data) {
        int index = items.indexOf(data);
        if (index >= 0) {
            setSelectedItemPosition(index);
        }
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    /** The middle item's text, "" when there are no items. */
    public String getSelectedItemData() {
        if (selectedPosition < 0 || selectedPosition >= items.size()) {
            return "";
        }
        return items.get(selectedPosition);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public final float getItemHeight() {
        return Math.max(1f, (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) VISIBLE_ITEMS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(160, widthMeasureSpec);
        int height = resolveSize(VISIBLE_ITEMS * 64, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        float itemHeight = getItemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getWidth() / 2f;
        int first = Math.max(0, (int) Math.floor(scrollPosition) - VISIBLE_ITEMS / 2 - 1);
        int last = Math.min(items.size() - 1, (int) Math.ceil(scrollPosition) + VISIBLE_ITEMS / 2 + 1);
        for (int i = first; i <= last; i++) {
            float distance = i - scrollPosition;
            if (Math.abs(distance) > VISIBLE_ITEMS / 2f) {
                continue;
            }
            boolean middle = Math.abs(distance) < 0.5f;
            textPaint.setColor(middle ? selectedTextColor : textColor);
            textPaint.setTextSize(itemHeight * (middle ? 0.6f : 0.45f));
            textPaint.setAlpha((int) (255 * (1f - Math.abs(distance) / (VISIBLE_ITEMS / 2f + 1))));
            float y = centerY + distance * itemHeight - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(items.get(i), centerX, y, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || items.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                touchDownY = lastY = event.getY();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - touchDownY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    scrollPosition -= (event.getY() - lastY) / getItemHeight();
                    scrollPosition = Math.max(0, Math.min(scrollPosition, items.size() - 1));
                    invalidate();
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int target;
                if (dragging) {
                    target = Math.round(scrollPosition);
                } else {
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    target = Math.round(scrollPosition) + Math.round((event.getY() - centerY) / getItemHeight());
                }
                settleTo(Math.max(0, Math.min(target, items.size() - 1)));
                return true;
            case MotionEvent.ACTION_CANCEL:
                settleTo(Math.round(scrollPosition));
                return true;
            default:
                return true;
        }
    }

    /** Turns to position, then selects it and tells the listener when it changed. */
    public final void settleTo(final int position) {
        settleAnimator = ValueAnimator.ofFloat(scrollPosition, position);
        settleAnimator.setDuration(150);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollPosition = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                scrollPosition = position;
                boolean changed = position != selectedPosition;
                selectedPosition = position;
                invalidate();
                if (changed && onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(MonaPicker.this, getSelectedItemData(), position);
                }
            }
        });
        settleAnimator.start();
    }
}
