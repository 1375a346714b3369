package monalisa.design.internal.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.pelmezo.ktv.CalendarConfig;
import com.pelmezo.ktv.CalendarUtil;
import com.pelmezo.ktv.YmdDate;

import java.util.ArrayList;
import java.util.List;

/**
 * One month page of the calendar: a 7-column grid of day cells, the days of the neighbouring
 * months dimmed. A tap on a day of this month selects it, unless it is outside the range or
 * intercepted (disabled).
 */
public class MonthView extends View {

    public CalendarConfig config;
    public int year;
    public int month;
    public final List<YmdDate> items = new ArrayList<>();
    public int rows;
    public int itemHeight;
    /** Index of the selected cell, -1 when the selected day is not in this month. */
    public int currentItem = -1;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint todayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float downX, downY;

    public MonthView(Context context) {
        super(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(Color.parseColor("#FFFFC233"));
        todayPaint.setStyle(Paint.Style.STROKE);
        todayPaint.setStrokeWidth(2);
        todayPaint.setColor(Color.parseColor("#FFFFC233"));
    }

    public void setup(CalendarConfig config) {
        this.config = config;
        itemHeight = config.getCalendarItemHeight();
        textPaint.setTextSize(config.dayTextSize);
    }

    public void initMonthWithDate(int year, int month) {
        this.year = year;
        this.month = month;
        items.clear();
        rows = CalendarUtil.getMonthRows(year, month, config.getWeekStart(), config.getMonthViewShowMode());
        int diff = CalendarUtil.getMonthViewStartDiff(year, month, config.getWeekStart());
        int prevYear = month == 1 ? year - 1 : year;
        int prevMonth = month == 1 ? 12 : month - 1;
        int prevDays = CalendarUtil.getMonthDaysCount(prevYear, prevMonth);
        for (int i = diff; i > 0; i--) {
            items.add(new YmdDate(prevYear, prevMonth, prevDays - i + 1));
        }
        int days = CalendarUtil.getMonthDaysCount(year, month);
        for (int d = 1; d <= days; d++) {
            items.add(new YmdDate(year, month, d));
        }
        int nextYear = month == 12 ? year + 1 : year;
        int nextMonth = month == 12 ? 1 : month + 1;
        for (int d = 1; items.size() < rows * 7; d++) {
            items.add(new YmdDate(nextYear, nextMonth, d));
        }
        requestLayout();
        invalidate();
    }

    public void updateItemHeight() {
        itemHeight = config.getCalendarItemHeight();
        rows = CalendarUtil.getMonthRows(year, month, config.getWeekStart(), config.getMonthViewShowMode());
    }

    public int getSelectedIndex(YmdDate calendar) {
        if (calendar == null || calendar.getYear() != year || calendar.getMonth() != month) {
            return -1;
        }
        return items.indexOf(calendar);
    }

    public void setSelectedCalendar(YmdDate calendar) {
        currentItem = getSelectedIndex(calendar);
    }

    public final boolean isDisabled(YmdDate date) {
        return !config.isInRange(date)
                || (config.interceptListener != null && config.interceptListener.onCalendarIntercept(date));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), rows * itemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int padding = config.getCalendarPadding();
        float cellWidth = (getWidth() - 2f * padding) / 7;
        for (int i = 0; i < items.size(); i++) {
            YmdDate date = items.get(i);
            float cx = padding + (i % 7 + 0.5f) * cellWidth;
            float cy = (i / 7 + 0.5f) * itemHeight;
            float radius = Math.min(cellWidth, itemHeight) / 2f - 4;
            boolean inMonth = date.getMonth() == month;
            if (i == currentItem) {
                canvas.drawCircle(cx, cy, radius, selectedPaint);
                textPaint.setColor(Color.parseColor("#FF1A1A1A"));
            } else if (!inMonth) {
                textPaint.setColor(Color.parseColor("#33FFFFFF"));
            } else if (isDisabled(date)) {
                textPaint.setColor(Color.parseColor("#4DFFFFFF"));
            } else {
                textPaint.setColor(Color.parseColor("#FFE6E6E6"));
            }
            textPaint.setStrikeThruText(inMonth && i != currentItem && isDisabled(date));
            if (inMonth && i != currentItem && date.equals(config.getCurrentDay())) {
                canvas.drawCircle(cx, cy, radius, todayPaint);
            }
            canvas.drawText(String.valueOf(date.getDay()), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int padding = config.getCalendarPadding();
                float cellWidth = (getWidth() - 2f * padding) / 7;
                int col = (int) ((downX - padding) / cellWidth);
                int row = (int) (downY / itemHeight);
                if (col >= 0 && col < 7 && row >= 0 && row < rows) {
                    onDayClick(row * 7 + col);
                }
                return true;
            default:
                return true;
        }
    }

    /** What a tap on the cell at index does. */
    public final void onDayClick(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        YmdDate date = items.get(index);
        if (date.getMonth() != month) {
            return;
        }
        if (!config.isInRange(date)) {
            if (config.selectListener != null) {
                config.selectListener.onCalendarOutOfRange(date);
            }
            return;
        }
        if (config.interceptListener != null && config.interceptListener.onCalendarIntercept(date)) {
            config.interceptListener.onCalendarInterceptClick(date, true);
            return;
        }
        config.selectedCalendar = date;
        config.indexCalendar = date;
        currentItem = index;
        invalidate();
        if (config.calendarChangeListener != null) {
            config.calendarChangeListener.onCalendarChanged(date, true);
        }
        if (config.selectListener != null) {
            config.selectListener.onCalendarSelect(date, true);
        }
    }
}
